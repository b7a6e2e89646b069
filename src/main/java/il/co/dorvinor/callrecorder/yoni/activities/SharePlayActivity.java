/*
 * Base activity for screens that list recordings. It injects the ads manager and user status in
 * onCreate and keeps itself registered as an ad listener until onDestroy. It reports resume and
 * pause to CallRecActivityListener, opens the player for a record, and shares a recording's audio
 * file through a content URI. Sharing is allowed only for premium users; anyone else is sent to
 * the purchase screen.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jalvolin.record.core.data.CallRecActivityListener;
import com.ads.LocalAdListener;

import il.co.dorvinor.callrecorder.di.app.AppComponent;
import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.RefactorHelper;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;
import il.co.dorvinor.callrecorder.yoni.libraries.Analytics;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class SharePlayActivity extends AppCompatActivity implements CallsAdapterListener, LocalAdListener {

    /**
     * Request code passed with the share chooser in onShareClicked.
     */
    protected static final int SHARED_RECORD_KEY = 40;
    protected static final int SHOW_AD_KEY = 39;
    private static final String LOG_TAG = SharePlayActivity.class.getSimpleName();
    @Inject
    protected AdsManager adsManager;
    @Inject
    protected UserListener userListener;

    private void pleaseBuyPremium() {
        RefactorHelper.navigateToIAP(this);
    }

    @Override
    public void onAdClicked(String placementId) {
    }

    @Override
    public void onAdClosed() {
        Timber.tag(LOG_TAG).i("onAdClosed");
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened(String placementId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before adsManager is used on the next line, or that field would
        // still be null.
        AppComponent.get().inject(this);
        adsManager.attachActivity(this);
        adsManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes both onCreate registrations so the ads manager keeps no listener or activity
        // reference after destruction.
        super.onDestroy();
        adsManager.removeListener(this);
        adsManager.detachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CallRecActivityListener.activityPaused();
    }

    @Override
    public void onPlayClicked(Record record) {
        PlayRecordActivity.openPlayRecordActivity(this, record);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallRecActivityListener.activityResumed();
    }

    @Override
    public void onShareClicked(Record record) {
        try {
            // Non-premium users are sent to the purchase flow and nothing is shared.
            if (!userListener.isPremium()) {
                pleaseBuyPremium();
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The read-permission grant lets the receiving app open the content URI built below.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider maps the record's file path to a content URI under the authority from
            // resources; it throws IllegalArgumentException for a file outside its configured
            // paths, which the catch block handles.
            Uri contentUri =
                    FileProvider.getUriForFile(this, getString(R.string.audio_file_provider_authority), new File(record.getPath()));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setDataAndType(contentUri, "audio/*");
            // The send intent is wrapped in a chooser so the user picks the target app.
            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_record));
            startActivityForResult(shareIntent, SHARED_RECORD_KEY);
            // The share is logged only after the chooser has been launched without an exception.
            Analytics.logSharedRecordingEvent();
        } catch (Exception e) {
            AppCrashlytics.logException(e);
            Toast.makeText(this, R.string.error_detailed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void removeRecords(List<Integer> savedCallsToDelete, boolean deleteOnlyRecord) {
    }
}
