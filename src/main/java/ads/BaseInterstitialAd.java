package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsListener;
import analytics.ConsentStorage;

import be.b_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import core.Ad;
import core.AdResult;

import de.q_2;
import de.r_2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import manager.AdManager;

import util.ActivityTracker;
import util.ErrorReporter;

import ze.a_2;

/**
 * Shared lifecycle for interstitial ads. Subclasses only supply the network name and
 * the typed {@code load()} call on whichever SDK they target (AdMob or Ad Manager).
 */
public abstract class BaseInterstitialAd extends Ad {

    private final Context context;
    private final ConsentStorage consentStorage;
    private final MobileAdsHelper mobileAdsHelper;
    private final AnalyticsListener analyticsListener;
    /**
     * Non-null means an ad is ready to show. It is cleared on dismissal, on a show failure or on a
     * load failure, but not by show() itself.
     */
    private InterstitialAd loadedAd;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    protected final Context getContext() {
        return context;
    }

    public BaseInterstitialAd(
            Context context,
            AnalyticsListener listener,
            ConsentStorage consentStorage,
            MobileAdsHelper mobileAdsHelper
    ) {
        this.context = context;
        this.analyticsListener = listener;
        this.consentStorage = consentStorage;
        this.mobileAdsHelper = mobileAdsHelper;
    }

    /**
     * Returns null when the condition below is false, and callers then skip the extras bundle
     * entirely.
     */
    protected final Bundle buildExtras() {
        boolean nonPersonalized = consentStorage.isAdsAllowed()
                && !consentStorage.isPersonalizationBlocked();
        lh.a_2.a.k(getAdName()).h("Non personalized " + nonPersonalized);
        Bundle extra = null;
        if (nonPersonalized) {
            extra = new Bundle();
            extra.putString("npa", "1");
        }
        return extra;
    }

    /** Issue the network-specific load call and dispatch back through the provided callbacks. */
    public abstract void requestAd(Function1 onAdLoaded, Function1 onAdFailed);

    /**
     * This is lazy because getNetworkName() reads subclass fields. Those fields are not yet
     * assigned while this base constructor runs.
     */
    private final Lazy adName = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new Function0() { public Object invoke() { return AdManager.Companion.tagFor(getNetworkName()); } }
    );

    public String getAdName() {
        return (String) adName.getValue();
    }

    /**
     * Both dismissal and show failure run the callback below. Either way the ad is cleared, so the
     * next load requests a fresh one.
     */
    private final FullScreenListener fullScreenListener() {
        return new FullScreenListener(
                getNetworkName(),
                analyticsListener,
                new Function0() {
                    @Override
                    public Object invoke() {
                        lh.a_2.a.k(getAdName()).a("Ad done and cleared");
                        loadedAd = null;
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * One listener instance is created on first load and reused for every ad this object loads.
     */
    private final Lazy fullScreenListener = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
        public Object invoke() {
            return fullScreenListener();
        }
    });

    private final FullScreenListener getFullScreenListener() {
        return (FullScreenListener) fullScreenListener.getValue();
    }

    private final boolean isLoading() {
        return loading.get();
    }

    @Override
    public boolean isAdLoaded() {
        boolean loaded = true;
        if (loadedAd == null) {
            loaded = false;
        }
        return loaded;
    }

    /**
     * If an ad is already held, this succeeds at once with no network request.
     */
    private static final void subscribeLoad(final BaseInterstitialAd ad, final r_2 emitter) {
        lh.a_2.a.k(ad.getAdName()).f("load ad");
        if (ad.isAdLoaded()) {
            lh.a_2.a.k(ad.getAdName()).a("Ad already loaded");
            emitter.onSuccess(new AdResult.Loaded(ad));
            return;
        }
        if (ad.isLoading()) {
            return;
        }
        lh.a_2.a.k(ad.getAdName()).a("Ad need to load");
        // The flag is set before the request starts, so a second subscription during the request
        // sees the load as pending.
        ad.loading.set(true);
        ad.requestAd( new Function1() {
            public Object invoke(Object result) {
                InterstitialAd loadedAd = (InterstitialAd) result;
                lh.a_2.a.k(ad.getAdName()).f("onAdLoaded");
                ad.onLoaded();
                // The full-screen callback is attached before the ad is stored, so any ad that
                // show() can reach already reports dismissal.
                loadedAd.setFullScreenContentCallback(ad.getFullScreenListener());
                ad.loadedAd = loadedAd;
                ad.analyticsListener.onAdLoaded(ad.getNetworkName());
                // Loading is cleared before the emitter fires, so a subscriber reacting to the
                // result can start another load.
                ad.loading.set(false);
                emitter.onSuccess(new AdResult.Loaded(ad));
                return Unit.INSTANCE;
            }}, new Function1() {
            public Object invoke(Object result) {
                LoadAdError adError = (LoadAdError) result;
                ad.loadedAd = null;
                // Load failures are reported and then delivered as AdResult.Failed through
                // onSuccess, so this Single does not signal an error for them.
                Throwable e = new Throwable("onAdFailedToLoad: " + AdErrors.INSTANCE.describeLoadError(adError.getCode()));
                ErrorReporter.report(e);
                ad.analyticsListener.onAdFailed();
                ad.loading.set(false);
                emitter.onSuccess(new AdResult.Failed(e));
                return Unit.INSTANCE;
            }});
    }

    @Override
    public q_2 loadAd() {
        final BaseInterstitialAd ad = this;
        q_2 single = q_2
                .f(emitter -> BaseInterstitialAd.subscribeLoad(ad, emitter))
                .A(b_2.e());
        return single;
    }

    private static final Boolean onInitialized(BaseInterstitialAd ad) {
        lh.a_2.a.k(ad.getAdName()).a("inited");
        return Boolean.TRUE;
    }

    @Override
    public q_2 initialize() {
        lh.a_2.a.k(this.getAdName()).a("prepareInit");
        BaseInterstitialAd ad = this;

        // Emits TRUE only after the MobileAds initialization callback has run.
        q_2 single = mobileAdsHelper.waitForInit()
                .x(a_2.b())
                .q(b_2.e())
                .z(() -> {
            return onInitialized(ad);
        });

        return single;
    }

    /**
     * Returns false when no ad is held or no activity is current. A shown ad stays stored until
     * its dismissal or show-failure callback clears it.
     */
    @Override
    public boolean show() {
        boolean shown = false;
        InterstitialAd interstitial = loadedAd;
        if (interstitial != null) {
            Activity activity = ActivityTracker.INSTANCE.currentActivity();
            if (activity != null) { interstitial.show(activity); shown = true; }
        }
        return shown;
    }
}
