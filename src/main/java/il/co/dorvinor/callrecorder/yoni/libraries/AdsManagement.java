/*
 * Manages ads and the ad-consent dialog through the RenneTec library, acting only while the
 * application reports a trial version. The constructor initializes and preloads the library. show
 * allows at most one ad per 45 seconds and reloads when none is ready. needShowConsent combines
 * the last ad time and consent flag kept in this object with a last-shown time persisted through
 * AdsStorage.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.rennetec.RenneTec;
import com.crashlytics.android.Crashlytics;
import com.evrimex.DIAP;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;
import il.co.dorvinor.callrecorder.yoni.AndroidApplication;

import timber.log.Timber;

public class AdsManagement {

    private static final int MIN_TIME_BETWEEN_ADS = 1000 * 45;
    /**
     * Gives 259,200,000 ms, a product that fits in int before it is widened to long.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000;
    private final AndroidApplication application;
    private final AdsStorage adsStorage;
    /**
     * -1 means this instance has shown no ad yet, so needShowConsent returns false until the first
     * ad appears.
     */
    private long lastAdTime = -1;
    private boolean consentShown = false;

    public AdsManagement(Activity activity) {
        application = ((AndroidApplication) activity.getApplication());
        adsStorage = new AdsStorage(new KeyStorage(activity.getApplicationContext()));
        if (((AndroidApplication) activity.getApplication()).isTrialVersion()) {
            // The first callback buys "premium" only if the app is still in trial when it runs;
            // the supplier returns true once trial has ended.
            RenneTec.initialize(activity, "acr2", 7500, () -> {
                if (application.isTrialVersion()) {
                    DIAP.purchase(activity, "premium");
                }
            }, () -> !application.isTrialVersion());
            RenneTec.load();
        }

        RenneTec.setAdListener(application);
    }

    public void load() {
        if (AndroidApplication.getInstance().isTrialVersion()) {
            RenneTec.load();
        }
    }

    public void show() {
        // For example, after an ad at t=0, a call at t=30,000 ms does nothing, while a call at
        // t=45,000 ms may show an ad.
        if (AndroidApplication.getInstance().isTrialVersion() && System.currentTimeMillis() - lastAdTime >= MIN_TIME_BETWEEN_ADS) {
            boolean isLoaded = RenneTec.isLoaded();
            Timber.tag("Rennetec").i("Try to show 2 %s", isLoaded);

            if (isLoaded) {
                RenneTec.showLoadedAd();
                // The time is recorded only when an ad is actually shown, so a failed attempt does
                // not start the 45-second wait.
                lastAdTime = System.currentTimeMillis();
            } else {
                load();
            }
        }
    }

    public boolean needShowConsent() {
        boolean trialVersion = application.isTrialVersion();
        if (!trialVersion) {
            return false;
        }
        boolean eeaUser = RenneTec.isEeaUser()
                && RenneTec.needShowConsent();
        if (!eeaUser) {
            return false;
        }

        return lastAdTime != -1 && !consentShown && System.currentTimeMillis() - adsStorage.getLastShown() > THREE_DAYS;
    }

    public void showConsentDialog(FragmentActivity activity, boolean updateShownTime, boolean firstRegistration) {
        // The result records whether the dialog appeared; if it is false, consentShown stays
        // false, so needShowConsent may ask again.
        consentShown = RenneTec.showConsent(activity, firstRegistration, () -> {
            return RenneTec.needShowMopubConsent(true);
        });

        if (updateShownTime && consentShown) {
            adsStorage.setLastShown(System.currentTimeMillis());
        }
        if (!consentShown) {
            Crashlytics.logException(new Throwable("Consent wasn't shown"));
        }
    }
}
