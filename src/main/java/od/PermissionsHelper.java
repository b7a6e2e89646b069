package od;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions the recorder needs, and whether the auto-start tutorial is still due.
 */
public class PermissionsHelper {

    /** Request code of the app-settings screen; PermissionsActivity matches it in onActivityResult. */
    public static final int REQUEST_CODE_PERMISSIONS = 1360;

    public static final String[] REQUIRED_PERMISSIONS = requiredPermissions();

    private final Context context;
    private final AutoStartHelper autoStartHelper;
    private final AutoStartPrefs autoStartPrefs;

    public PermissionsHelper(Context context, AutoStartHelper autoStartHelper, AutoStartPrefs autoStartPrefs) {
        this.context = context;
        this.autoStartHelper = autoStartHelper;
        this.autoStartPrefs = autoStartPrefs;
    }

    /** POST_NOTIFICATIONS exists from API 33 on. */
    public static String[] requiredPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS};
        }
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS};
    }

    public boolean hasPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean hasRequiredPermissions() {
        return hasPermissions();
    }

    /** Opens the app's settings screen, where permanently denied permissions can be granted. */
    public void requestRequiredPermissions(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
    }

    /** Only manufacturers that limit auto-start get the tutorial, and only until it was completed. */
    public boolean shouldShowTutorial() {
        return autoStartHelper.isAutoStartManufacturer() && !autoStartPrefs.isRequested();
    }

    public void setTutorialCompleted() {
        autoStartPrefs.markRequested();
    }
}
