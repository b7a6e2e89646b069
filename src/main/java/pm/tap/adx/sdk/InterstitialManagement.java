/*
 * Loads and shows an AdMob interstitial whose unit id is the adxUnitId prefix joined with a tag
 * that API hands back through a callback, with defaultTag passed along. The class registers itself
 * as the ad's listener, so load results drive the flow. A successful load shows the ad unless
 * pause() was called. A failure asks API to downgrade the tag and requests again, and if that
 * retry also fails the AdxListener is told. Each step is sent as an Analytics event when a Tracker
 * is set.
 */
package pm.tap.adx.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pm.tap.adx.sdk.interfaces.AdxListener;
import pm.tap.adx.sdk.interfaces.OnTagReceivedListener;

public class InterstitialManagement extends AdListener {

    private static final String TRACKER_CATEGORY = "adxManagement";
    private static final String ADX_ACTION = "adx";
    private static final String AD_ACTION = "adAction";
    private static final String ERROR_ACTION = "onAdFailed";

    private static final String GEOLOCATION_PREFS_KEY = "geolocation";

    /**
     * True from a failure that triggered a retry until that retry's outcome, which limits each
     * display attempt to one retry.
     */
    private boolean isAfterDowngrade = false;
    /**
     * A loaded ad arriving while this is true is never shown, because resume() only clears the
     * flag.
     */
    private boolean paused = false;

    private Context context;

    private Tracker tracker;

    private Runnable geoInterrupt;

    private String appUnitId;
    private String adxUnitId;
    private String defaultTag;

    private InterstitialAd interstitial;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private AdxListener adFailedListener;

    private API api;

    public InterstitialManagement(@NonNull Context context, @NonNull String appUnitId,
                                  @NonNull String adxUnitId, @NonNull String defaultTag){

        this.context = context;

        this.appUnitId = appUnitId;
        this.adxUnitId = adxUnitId;
        this.defaultTag = defaultTag;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

        api = API.getInstance(context, appUnitId);
    }

    public void setTracker(Tracker mTracker){
        tracker = mTracker;
        // API gets the same tracker, so its events land alongside this class's.
        api.setTracker(mTracker);
    }

    public void setAdxFailedListener(AdxListener listener){
        adFailedListener = listener;
    }

    /**
     * Loading is asynchronous: the ad appears later from onAdLoaded, not when this returns.
     */
    public void displayInterstitial(){
        api.getInterstitialTag(new OnTagReceivedListener(){

            @Override
            public void tagReceived(String tag) {
                loadInterstitial(tag);
            }

        }, defaultTag);
    }

    private void loadInterstitial(String adx){

        // Calling equals on defaultTag means a null tag simply counts as not the default.
        if (defaultTag.equals(adx)) event(ADX_ACTION, "Default tag selected");

        // A fresh ad object per load keeps the field on the latest request, which onAdLoaded
        // shows.
        interstitial = new InterstitialAd(context);

        interstitial.setAdListener(this);

        // With prefix "A/" and tag "b" the unit id becomes "A/b".
        interstitial.setAdUnitId(adxUnitId + adx);

        AdRequest adRequest = new AdRequest.Builder()
                .setGender(AdRequest.GENDER_MALE)
                .build();

        interstitial.loadAd(adRequest);

    }

    @Override
    public void onAdClosed() {
        Log.i(TAG, "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(TAG, "onAdFailedToLoad: " + errorCode);

        // The numeric code becomes the label, e.g. 3 is sent as "3".
        event(ERROR_ACTION, "" + errorCode);

        // First failure: set flag, downgrade, retry. Second: clear flag and notify, so a later
        // display gets its own retry.
        if (!isAfterDowngrade){
            isAfterDowngrade = true;
            api.downgradeTag(defaultTag);
            displayInterstitial();
        }  else {
            isAfterDowngrade = false;
            if (adFailedListener != null) adFailedListener.onAdxFailed();
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.i(TAG, "onAdLeftApplication");
        event(AD_ACTION, "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Log.i(TAG, "onAdOpened");
        event(AD_ACTION, "onAdOpened");
        if (adFailedListener != null) adFailedListener.onAdxDisplayed();
    }

    @Override
    public void onAdLoaded() {
        Log.i(TAG, "onAdLoaded");
        event(AD_ACTION, "onAdLoaded");
        // Cleared so a future failure is again allowed one retry.
        isAfterDowngrade = false;
        if (!paused) interstitial.show();
    }

    private static final String TAG = "InterstitialManagement";

    private void event(String action, String label){
        // Without a tracker the event is dropped.
        if (tracker != null) tracker.send(new HitBuilders.EventBuilder()
                .setCategory(TRACKER_CATEGORY)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

}
