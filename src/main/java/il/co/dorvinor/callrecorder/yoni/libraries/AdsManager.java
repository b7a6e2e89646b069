/*
 * Keeps a full-screen ad loaded for non-premium users, decides when it may be shown, and forwards
 * the ad library's events to registered listeners. Every load goes through load(), which either
 * loads at once or queues one delayed retry, and closing or failing an ad starts the next load.
 * show() enforces a gap after the last closed ad. Closing an ad may also open the consent dialog
 * on the attached activity, which is held weakly and only when this is not the first launch.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ads.LocalAdListener;
import com.ads.NewAds;
import com.telnemex.AdConsent;
import com.telnemex.ConsentStorage;
import com.telnemex.listener.ConsentPayClickListener;
import com.telnemex.listener.ConsentPremiumListener;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.RefactorHelper;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AdsManager implements LocalAdListener, ConsentPayClickListener, ConsentPremiumListener {

    private static final String LOG_TAG = AdsManager.class.getSimpleName();

    /**
     * Milliseconds that must pass after the last closed ad before show() will display another.
     */
    private static final int MIN_TIME_BETWEEN_ADS = 30000;
    /**
     * Minimum age of the stored consent timestamp before onAdClosed may show the dialog again.
     */
    private static final long THREE_DAYS = TimeUnit.DAYS.toMillis(3);
    /**
     * Minimum milliseconds between load attempts; calls closer together collapse into one delayed
     * load.
     */
    private static final int MIN_TIME_BETWEEN_LOADING = 5000;

    @NonNull
    private final NewAds ads;
    private final AdConsent adConsent;
    private final boolean firstOpen;
    /**
     * Synchronized; each callback iterates over a copy, so listeners can add or remove themselves
     * while being notified.
     */
    private final List<LocalAdListener> adsListeners = Collections.synchronizedList(new ArrayList<>());
    private final UserListener user;
    /**
     * -1 means no ad has closed yet; isAdShown reports false, and the first show() gap check
     * passes.
     */
    private long lastAdTime = -1;
    /**
     * -1 makes the first diff in load() exceed 5000, so the first load runs immediately.
     */
    private long lastLoadingTryTime = -1;
    private boolean consentShown = false;
    /**
     * True while a delayed load is queued, so repeated calls inside the throttle window queue only
     * one.
     */
    private boolean loadPending;
    @Nullable
    private WeakReference<FragmentActivity> activity;
    private final UserStorage userStorage;

    @Inject
    public AdsManager(@NonNull Context context, @NonNull UserListener user,
                      @NonNull UserStorage userStorage) {
        this.user = user;
        this.userStorage = userStorage;
        // Read once; when true, attach and detach are ignored, so onAdClosed never opens the
        // consent dialog and onConsentPayClick does nothing.
        this.firstOpen = userStorage.isFirstLaunch();
        ConsentStorage consentStorage = new ConsentStorage(context);
        adConsent = AdConsent.
                initAndGet(context, consentStorage, this, this, context.getString(R.string.privacy_policy_link));
        ads = NewAds.initAndGet(context, this, consentStorage);
        // Starts the first load at construction unless the user is premium.
        load();
    }

    private void forceLoad() {
        Timber.tag(LOG_TAG).i("load ad");
        ads.load();
        // Stamped after each attempt; load() measures the throttle from this time.
        lastLoadingTryTime = System.currentTimeMillis();
    }

    @NonNull
    private FragmentActivity getActivity() {
        // Callers check hasAttachedToActivity first.
        return activity.get();
    }

    private boolean hasAttachedToActivity() {
        return activity != null && activity.get() != null && !activity.get().isDestroyed();
    }

    private void load() {
        if (user.isPremium()) {
            return;
        }
        // Example: a call 2000 ms after the last attempt gives diff 2000, so a load is posted 3000
        // ms later.
        long diff = System.currentTimeMillis() - lastLoadingTryTime;
        if (diff > MIN_TIME_BETWEEN_LOADING) {
            forceLoad();
        } else {
            long waitTime = MIN_TIME_BETWEEN_LOADING - diff;
            Timber.tag(LOG_TAG).w("need wait %s", waitTime);
            if (!loadPending) {
                loadPending = true;
                Handler handler = new Handler();
                // The delay is at least 50 ms; the flag is cleared before loading, so a later call
                // can queue again.
                handler.postDelayed(() -> {
                    loadPending = false;
                    forceLoad();
                }, waitTime > 50 ? waitTime : 50);
            }
        }
    }

    private boolean needShowConsent() {
        // Every condition must hold: a non-premium EEA user the consent library still wants to
        // ask, at least one ad already closed, the last showConsentDialog call not displayed, and
        // more than three days since the stored time.
        return !user.isPremium()
                && adConsent.isEeaUser()
                && adConsent.needShowConsent()
                && isAdShown()
                && !consentShown
                && (System.currentTimeMillis() - userStorage.getLastConsentShown()) > THREE_DAYS;
    }

    public void addListener(LocalAdListener localAdListener) {
        adsListeners.add(localAdListener);
    }

    public void attachActivity(FragmentActivity activity) {
        if (firstOpen) {
            return;
        }
        this.activity = new WeakReference<>(activity);
        load();
    }

    public void detachActivity(Activity activity) {
        if (firstOpen) {
            return;
        }
        // get() may return null once the activity was collected.
        if (this.activity != null && this.activity.get() == activity) {
            this.activity.clear();
            this.activity = null;
        }
    }

    public boolean isAdShown() {
        return lastAdTime != -1;
    }

    @Override
    public boolean isConsentPremium() {
        return user.isPremium();
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    @Override
    public void onAdClicked(String adType) {
        Timber.tag(LOG_TAG).i("onAdClicked");
        Analytics.logAdClicked(adType);
        for (LocalAdListener listener : new ArrayList<>(adsListeners)) {
            if (listener != null) {
                listener.onAdClicked(adType);
            }
        }
    }

    @Override
    public void onAdClosed() {
        Timber.tag(LOG_TAG).i("onAdClosed");
        // Recorded on close rather than open, so the 30-second gap counts from when the ad was
        // dismissed.
        lastAdTime = System.currentTimeMillis();
        load();
        for (LocalAdListener listener : new ArrayList<>(adsListeners)) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
        // Listeners hear about the close before the consent dialog can open.
        if (hasAttachedToActivity() && needShowConsent()) {
            showConsentDialog(getActivity(), true, false);
        }
    }

    @Override
    public void onAdFailed() {
        Timber.tag(LOG_TAG).i("onAdFailed");
        load();
        for (LocalAdListener listener : new ArrayList<>(adsListeners)) {
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        Timber.tag(LOG_TAG).i("onAdLoaded");
        for (LocalAdListener listener : new ArrayList<>(adsListeners)) {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdOpened(String adType) {
        Timber.tag(LOG_TAG).i("onAdOpened");
        Analytics.logAdImpression(adType);
        for (LocalAdListener listener : new ArrayList<>(adsListeners)) {
            if (listener != null) {
                listener.onAdOpened(adType);
            }
        }
    }

    @Override
    public void onConsentPayClick() {
        if (hasAttachedToActivity()) {
            RefactorHelper.navigateToIAP(getActivity());
        }
    }

    public void removeListener(LocalAdListener listener) {
        adsListeners.remove(listener);
    }

    public boolean show(boolean force) {
        // Example: with lastAdTime -1 the difference is huge and passes; 20000 ms after a close it
        // fails, and show returns false without loading.
        boolean isLongTime = System.currentTimeMillis() - lastAdTime >= MIN_TIME_BETWEEN_ADS;
        if (!user.isPremium() && isLongTime) {
            Timber.tag(LOG_TAG).w("show ads... %s", force);
            // force only appears in the log; an unloaded ad starts a throttled load, and the call
            // returns false.
            if (ads.isAdLoaded()) {
                return ads.show();
            } else {
                load();
            }
        }
        return false;
    }

    public void showConsentDialog(FragmentActivity activity, boolean shown, boolean force) {
        boolean sh = adConsent.showConsent(activity, force, null);
        Timber.tag(LOG_TAG).i("showConsentDialog shown %s update %s", sh, shown);
        // Overwritten on every call, so a failed display lets needShowConsent pass again.
        consentShown = sh;
        // Only when the caller passes shown, as onAdClosed does, is the time stored, restarting
        // the three-day wait.
        if (shown && sh) {
            userStorage.setLastConsentShown(System.currentTimeMillis());
        }
        // A failed display is logged and reported rather than thrown.
        if (!sh) {
            Throwable throwable = new Throwable("Consent wasn't shown");
            Timber.e(throwable);
            AppCrashlytics.logException(throwable);
        }
    }
}
