/*
 * Base activity for screens that list recordings. It pulls its collaborators from the main
 * dependency component, keeps itself registered with the ad controller from onCreate to onDestroy,
 * and handles the share and play actions for a Record. Sharing depends on
 * preferenceStore.isEligible(): when that is false the user is sent to PremiumLauncher, otherwise
 * the recording file is exposed through a FileProvider URI and offered in a system chooser.
 * onRecordsChanged and the ad callbacks are empty or only log, so subclasses can override them.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import analytics.Analytics;
import app.purchase.ConsentPreferences;
import app.di.Eligibility;
import app.di.TextIds;
import app.di5.SubscriptionService;
import listeners.RecordActionListener;
import oc.PremiumLauncher;
import reporting.ErrorReporter;
import app.timing.SettingsRepository;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.libraries.AdListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;
import timber.log.Timber;

import java.io.File;
import java.util.List;

public abstract class BaseRecordActivity extends AppCompatActivity implements RecordActionListener, AdListener {
    private static final String TAG = "e";

    protected ConsentPreferences folderHelper;

    protected SettingsRepository billing;

    protected AdsController adManager;

    protected Eligibility preferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the adManager calls below, because adManager is only
        // assigned by the injector and would still be null.
        SubscriptionService.INSTANCE.getMainComponent().injectBaseRecordActivity(this);

        // This registration is paired with removeListener and detach in onDestroy.
        adManager.addListener(this);
        adManager.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adManager.removeListener(this);
        adManager.detach(this);
    }

    /**
     * This empty default does nothing with the list or the stop flag; subclasses override it.
     */
    public void onRecordsChanged(List<Record> currentRecords, boolean stop) {
    }

    @Override
    public void shareRecord(Record input) {
        try {
            // A user who is not eligible gets no share sheet; the request goes to PremiumLauncher
            // instead.
            if (!preferenceStore.isEligible()) {
                requestStoragePermission();
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI;
                // without it the target cannot read the file.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException when the path lies outside the
                // provider's configured roots; that exception lands in the catch below.
                Uri uri = FileProvider.getUriForFile(this, getString(TextIds.file_provider_authority), new File(input.getPath()));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setDataAndType(uri, "audio/*");
                Intent chooserIntent = Intent.createChooser(shareIntent, getString(TextIds.share_title));
                startActivityForResult(chooserIntent, 40);
                // The share is logged only after the chooser has started, since any earlier
                // exception skips this line.
                Analytics.getInstance().logShare();
            }
        } catch (Exception e) {
            // Any failure is reported and shown as a long toast, and nothing is rethrown.
            ErrorReporter.report(e);
            Toast.makeText(this, TextIds.share_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void playRecord(Record record) {
        PlayRecordActivity.launch(this, record);
    }

    /**
     * This only delegates to PremiumLauncher.launch with this activity.
     */
    private void requestStoragePermission() {
        PremiumLauncher.launch(this);
    }

    // ad events
    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClosed() {
        Timber.tag(TAG).i("onAdClosed");
    }

    @Override
    public void onAdLoaded() {

    }
}
