/*
 * Paces ad loading and showing for users who are not eligible, and drives the ad consent dialog.
 * The AdManager reports load, failure, close, click and impression events back through the
 * AnalyticsListener methods. Failures and closes call scheduleLoad, which spaces load requests at
 * least 5 seconds apart, and load, failure and close events are passed on to the registered
 * AdListeners. Screens call attach with their activity and detach when done. The weakly held
 * activity is used to reopen the consent dialog after an ad closes and to launch PremiumLauncher
 * from onPayClicked, while showAd keeps a 30-second gap after the last close.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import analytics.Analytics;
import analytics.AnalyticsListener;
import app.ads.AdManager;
import app.consent.AdConsent;
import app.consent.AdConsentConfig;
import app.consent.AdConsentDebugConfig;
import app.consent.ConsentPreferences;
import app.consent.EeaStatus;
import app.di.Eligibility;
import app.di.TextIds;
import listeners.PayListener;
import listeners.PremiumListener;
import logging.Logger;
import oc.PremiumLauncher;
import util.ActivityTracker;
import util.ErrorReporter;

public final class AdsController implements AnalyticsListener, PremiumListener, PayListener {

    public static final Companion COMPANION = new Companion();

    private final AdManager ads;
    private final Eligibility user;
    private final app.purchase.ConsentPreferences userStorage;
    private final AdConsent consent;
    private final Context context;

    /**
     * Minimum gap in milliseconds (30000, so 30 s) between the last ad close and the next ad that
     * showAd will show.
     */
    private final int minAdInterval;
    /**
     * AdListeners that receive ad events. The synchronizedList wrapper makes add and remove lock
     * the list, and the list is only changed while the user is not eligible.
     */
    private final List localListeners;

    /**
     * Time of the most recent ad close in ms, or -1 before any close. With -1, showAd's gap is
     * larger than the interval, so the first ad is never held back, and hasAdBeenClosed returns
     * false.
     */
    private long lastAdClosed;
    /**
     * Time of the last load request, or -1 so that the first scheduleLoad loads at once.
     */
    private long lastLoad;
    /**
     * Weak, so an attached activity can still be collected after it is destroyed; null when no
     * activity is attached.
     */
    private WeakReference activityRef;
    /**
     * Result of the last consent request. Once it is true, needsConsentRefresh stops asking again
     * for this instance.
     */
    private boolean consentShown;
    /**
     * True while a delayed load is posted, so repeated scheduleLoad calls during the wait add only
     * one callback.
     */
    private boolean loadPending;

    public AdsController(Context context, AdManager ads, Eligibility user,
                         app.purchase.ConsentPreferences userStorage, ConsentPreferences consentStorage) {
        this.context = context;
        this.ads = ads;
        this.user = user;
        this.userStorage = userStorage;
        this.minAdInterval = 30000;
        // Passes itself twice as the listener arguments, along with a config that holds the
        // privacy policy link and a debug setup whose EEA status is disabled.
        this.consent = AdConsent.Companion.getOrCreate(context, consentStorage, this, this,
                new AdConsentConfig(context.getString(TextIds.privacy_policy_link),
                        new AdConsentDebugConfig(EeaStatus.DISABLED_EEA,
                                "B23DCA05E5E5994C97950ED9B5227DD7")));
        this.localListeners = Collections.synchronizedList(new ArrayList());
        this.lastAdClosed = -1;
        this.lastLoad = -1;
        // Registered before scheduleLoad so that events from the first load request reach this
        // controller.
        this.ads.addListener((AnalyticsListener)this);
        // Because lastLoad starts at -1, a user who is not eligible gets a load request right
        // away.
        this.scheduleLoad();
    }

    private final void requestAd() {
        Logger.Companion.debug("load ad");
        this.ads.loadAd();
        // Stamped after the request, so scheduleLoad measures its 5-second spacing from this
        // point.
        this.lastLoad = System.currentTimeMillis();
    }

    private final FragmentActivity currentActivity() {
        return this.activityRef != null ? (FragmentActivity)this.activityRef.get() : null;
    }

    /**
     * True only when an activity is attached, not yet collected and not destroyed. Both callers
     * check it before using currentActivity.
     */
    private final boolean hasLiveActivity() {
        Reference ref = this.activityRef;
        if (ref != null) {
            Activity activity = (Activity)((FragmentActivity)ref.get());
            if (activity != null && !activity.isDestroyed()) {
                return true;
            }
        }

        return false;
    }

    private final boolean hasAdBeenClosed() {
        return this.lastAdClosed != -1L;
    }

    private final boolean isUserEligible() {
        return this.user.isEligible();
    }

    /**
     * Does nothing for eligible users. Otherwise it loads now if more than 5000 ms have passed
     * since the last request, or else posts one delayed load for the remaining time, never shorter
     * than 50 ms. Example: a request 2000 ms ago gives diff 2000 and a 3000 ms wait; a request
     * 4980 ms ago gives 20, which is raised to 50.
     */
    private final void scheduleLoad() {
        if (!this.isUserEligible()) {
            long diff = System.currentTimeMillis() - this.lastLoad;
            if (diff > (long)5000) {
                this.requestAd();
            } else {
                long timeToLoad = (long)5000 - diff;
                Logger.Companion logger = Logger.Companion;
                StringBuilder message = (new StringBuilder()).append("need wait ");
                logger.info(message.append(timeToLoad).toString());
                if (timeToLoad <= (long) 50) {
                    timeToLoad = (long)50;
                }

                if (!this.loadPending) {
                    this.loadPending = true;
                    (new Handler()).postDelayed(() -> {
                        this.loadPending = false;
                        this.requestAd();
                    }, timeToLoad);
                }
            }
        }
    }

    /**
     * True only for EEA users who should see consent, after at least one ad has closed, while this
     * instance has not shown the dialog, and when the stored consent time is more than 259200000
     * ms (3 days) old.
     */
    private final boolean needsConsentRefresh() {
        if (this.consent.isEea() && this.consent.shouldShowConsent()) {
            boolean expired;
            check: {
                if (this.hasAdBeenClosed() && !this.consentShown) {
                    long now = System.currentTimeMillis();
                    long respectPeriod = 259200000L;
                    long consentTime = this.userStorage.getAdsConsent();
                    if (now - consentTime > respectPeriod) {
                        expired = true;
                        break check;
                    }
                }

                expired = false;
            }

            if (expired) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdClicked(String name) {
        Logger.Companion.debug("onAdClicked " + name);
        Analytics.getInstance().logAdClicked(name);
    }

    /**
     * Passes the event to each registered AdListener. No load is scheduled here, because an ad is
     * now ready.
     */
    @Override
    public void onAdLoaded(String name) {
        Logger.Companion.debug("onAdLoaded");

        Object listeners = this.localListeners;

        Iterable iterable = (Iterable) listeners;
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdListener l = (AdListener) element;
            l.onAdLoaded();
        }
    }

    /**
     * Schedules a retry before notifying listeners, so retries continue even when no listener is
     * registered. The 5-second spacing in scheduleLoad limits how fast repeated failures retry.
     */
    @Override
    public void onAdFailed() {
        Logger.Companion.debug("onAdFailed");
        this.scheduleLoad();

        Object listeners = this.localListeners;

        Iterable iterable = (Iterable) listeners;
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdListener l = (AdListener) element;

            l.onAdFailed();
        }
    }

    /**
     * Launches PremiumLauncher only when a live activity is attached; otherwise the click is
     * dropped.
     */
    @Override
    public void onPayClicked() {
        if (this.hasLiveActivity()) {
            FragmentActivity currentActivity=currentActivity();
            PremiumLauncher.launch(currentActivity);
        }
    }

    @Override
    public void onAdImpression(String name) {
        Logger.Companion.debug("onAdImpression " + name);
        Analytics.getInstance().logAdImpression(name);
    }

    /**
     * Returns the same eligibility flag that turns ads off in this class.
     */
    @Override
    public boolean isPremium() {
        return this.user.isEligible();
    }

    /**
     * Skipped for eligible users.
     */
    public final void addListener(AdListener listener) {
        if (!this.isUserEligible()) {
            this.localListeners.add(listener);
        }
    }

    /**
     * Replaces any earlier activity and gives the throttled loader a chance to fetch an ad for the
     * new screen.
     */
    public final void attach(FragmentActivity activity) {
        this.activityRef = new WeakReference(activity);
        this.scheduleLoad();
    }

    /**
     * Clears the reference only if the given activity is the attached one, so a screen that
     * detaches late cannot drop a newer screen's attachment.
     */
    public final void detach(FragmentActivity activity) {
        Reference ref = this.activityRef;
        FragmentActivity attached;
        if (ref != null) {
            attached = (FragmentActivity)ref.get();
        } else {
            attached = null;
        }

        if (!Objects.equals(attached, activity)) {
            return;
        }

        ref = this.activityRef;
        if (ref != null) {
            ref.clear();
        }

        this.activityRef = null;
    }

    /**
     * Stamps the close time first so that showAd's 30-second gap and needsConsentRefresh both see
     * it. It then preloads the next ad and notifies listeners. If a live activity is attached and
     * consent is stale, it reopens the consent dialog with update set, so a dialog that is shown
     * refreshes the stored consent time.
     */
    @Override
    public void onAdClosed() {
        Logger.Companion.debug("onAdClosed");
        lastAdClosed = System.currentTimeMillis();

        scheduleLoad();

        Object listeners = localListeners;

        Iterable iterable = (Iterable) listeners;
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdListener l = (AdListener) element;

            l.onAdClosed();
        }
        if (this.hasLiveActivity() && this.needsConsentRefresh()) {
            FragmentActivity activity = this.currentActivity();
            this.showConsentDialog(activity, true, false);
        }
    }

    /**
     * Skipped for eligible users, matching addListener.
     */
    public final void removeListener(AdListener listener) {
        if (!this.isUserEligible()) {
            this.localListeners.remove(listener);
        }
    }

    /**
     * Returns false for eligible users and whenever no ad was shown. Example: a close 10000 ms ago
     * is under the 30000 ms gap, so it returns false without loading. Past the gap with no loaded
     * ad, it schedules a load and still returns false.
     */
    public final boolean showAd(FragmentActivity activity) {
        if (this.isUserEligible()) {
            return false;
        } else {
            boolean shown = false;
            // Records the activity with ActivityTracker before any gating, even when no ad ends up
            // being shown.
            ActivityTracker.INSTANCE.track(activity);

            long diff = System.currentTimeMillis() - this.lastAdClosed;
            Logger.Companion logger = Logger.Companion;
            logger.debug("show ads diff " + diff);
            if (diff >= this.minAdInterval) {
                logger.info("show ads...");
                if (this.ads.hasLoadedAd()) {
                    shown = this.ads.showAd();
                } else {
                    this.scheduleLoad();
                }
            }

            return shown;
        }
    }

    /**
     * Stores whether the dialog appeared. When update is set and the dialog was shown, it saves
     * the current time as the consent time, which restarts the 3-day period. A dialog that did not
     * appear is sent to ErrorReporter.
     */
    public final void showConsentDialog(FragmentActivity activity, boolean update, boolean showError) {
        this.consentShown = this.consent.requestConsent(activity, showError, null);
        Logger.Companion logger = Logger.Companion;
        StringBuilder message = (new StringBuilder()).append("showConsentDialog shown [");
        message = message.append(this.consentShown).append("] update [");
        message = message.append(update).append(']');
        logger.debug(message.toString());
        if (update && this.consentShown) {
            userStorage.setAdsConsent(System.currentTimeMillis());
        }

        if (!this.consentShown) {
            ErrorReporter.report(new Throwable("Consent wasn't shown"));
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
