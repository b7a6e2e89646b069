/*
 * Setup screen that shows an animated image and, when the grant button is tapped, tries to open
 * the auto-start settings intent from AutoStartHelper. For the one manufacturer matched in
 * startSetup, if permissions are missing it first requests PermissionsHelper.REQUIRED_PERMISSIONS
 * and hands off to onPermissionGranted, which checks the permissions again. Each failure path
 * shows a warning toast the first time and ends the tutorial the second time. Returning from the
 * launched screen also ends it. Ending marks the tutorial completed, navigates on through
 * StartupNavigator and finishes the activity.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.di.DrawableIds;
import app.di.StartupNavigator;
import app.di.TextIds;
import databinding.ActivityTutorialBinding;
import app.di5.SubscriptionService;
import od.AutoStartHelper;
import od.PermissionHelper;
import od.PermissionsHelper;
import reporting.ErrorReporter;
import timber.log.Timber;

public class TutorialActivity extends AppCompatActivity {
    /**
     * There are two separate flags so that the intent-failure path and the permission-failure path
     * each give their own one-time warning.
     */
    private boolean intentErrorShown = false;
    private boolean permissionErrorShown = false;

    AutoStartHelper autoStartHelper;

    StartupNavigator exitHelper;

    PermissionsHelper permissionsHelper;

    private ActivityTutorialBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTutorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.grantButton.setOnClickListener(this::onGrantClicked);

        loadLogo();

        // Injection comes last, so the helper fields stay null until here. That works only because
        // they are first read from the click handler.
        SubscriptionService.INSTANCE.getMainComponent().injectTutorialActivity(this);
    }

    private void loadLogo() {
        Glide.with(this)
                .asGif()
                .load(DrawableIds.tutorial_image)
                .into(binding.tutorialImage);
    }

    private void onGrantClicked(View view) {
        startSetup();
    }

    private void onPermissionGranted() {
        // First miss: the toast is shown and the flag is set. A second miss with permissions still
        // absent ends the tutorial without opening any settings.
        if (!permissionsHelper.hasPermissions()) {
            if (permissionErrorShown) {
                finishTutorial();
            } else {
                permissionErrorShown = true;
                Toast.makeText(this, getString(TextIds.permission_required), Toast.LENGTH_LONG).show();
            }
            return;
        }

        launchIntent(autoStartHelper.findAutoStartIntent());
    }

    private void launchIntent(Intent intent) {
        try {
            // A null intent is turned into an exception so it takes the same report-and-warn path
            // as a failing startActivityForResult.
            if (intent == null) {
                throw new NullPointerException();
            }
            // Request code 1 is matched in onActivityResult, which ends the tutorial.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Timber.e(e);
            // The device manufacturer is attached as a key before the report is sent.
            ErrorReporter.setKey("Device", Build.MANUFACTURER);
            ErrorReporter.report(e);

            if (intentErrorShown) {
                finishTutorial();
            } else {
                intentErrorShown = true;
                Toast.makeText(this, getString(TextIds.autostart_unavailable), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void finishTutorial() {
        // Completion is recorded before navigating, so the flag is set even though finish()
        // follows.
        permissionsHelper.setTutorialCompleted();
        exitHelper.navigateToNextScreen();
        finish();
    }

    public void startSetup() {
        // On the manufacturer matched here, missing permissions must be requested before the
        // auto-start screen opens. Every other device goes straight to the intent.
        if (autoStartHelper.isManufacturer("oppo") && !permissionsHelper.hasPermissions()) {
            showOppoDialog();
            return;
        }

        launchIntent(autoStartHelper.findAutoStartIntent());
    }

    private void showOppoDialog() {
        PermissionHelper.requestPermissions(this, PermissionsHelper.REQUIRED_PERMISSIONS, this::onPermissionGranted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored: any return from request 1 counts as done.
        if (requestCode == 1) {
            finishTutorial();
        }
    }
}
