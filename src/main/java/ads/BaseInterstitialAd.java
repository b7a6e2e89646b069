/*
 * Runs the shared load, cache and show cycle for interstitials, leaving subclasses to name the
 * network and issue the SDK load. load() returns a Single whose subscription runs subscribeLoad on
 * the main thread: a cached ad answers at once, a load in flight queues the subscriber, and
 * otherwise requestAd starts one load whose result goes to that subscriber and then to every
 * queued one. The ad stays cached in loadedAd until the shared FullScreenListener reports it was
 * dismissed or failed to show, which clears it so the next load fetches a new one.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsListener;
import adconsent.ConsentStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adflow.AdFlow;
import adflow.AdResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ads.AdManager;

import util.ActivityTracker;
import util.ErrorReporter;

import timber.log.Timber;

/**
 * Shared lifecycle for interstitial ads. Subclasses only supply the network name and
 * the typed {@code load()} call on whichever SDK they target (AdMob or Ad Manager).
 */
public abstract class BaseInterstitialAd extends AdFlow {

    private final Context context;
    private final ConsentStorage consentStorage;
    private final MobileAdsHelper mobileAdsHelper;
    private final AnalyticsListener analyticsListener;
    private InterstitialAd loadedAd;
    /**
     * Set before requestAd and cleared in both result callbacks, so overlapping subscriptions
     * share one network request.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Subscribers that arrived while a load was in flight, drained by notifyPending with the same
     * response.
     */
    private final List<SingleEmitter<AdResponse>> pendingEmitters = new ArrayList<>();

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

    protected final Bundle buildExtras() {
        // Non-personalized ads are requested only for EEA users without consent; otherwise null is
        // returned and callers add no extras.
        boolean nonPersonalized = consentStorage.isEea()
                && !consentStorage.hasConsent();
        Timber.tag(getAdName()).w("Non personalized " + nonPersonalized);
        Bundle extra = null;
        if (nonPersonalized) {
            extra = new Bundle();
            // "npa" set to "1" is the Google Mobile Ads network extra that asks for
            // non-personalized ads.
            extra.putString("npa", "1");
        }
        return extra;
    }

    /** Issue the network-specific load call and dispatch back through the provided callbacks. */
    public abstract void requestAd(Function1 onAdLoaded, Function1 onAdFailed);

    /**
     * Lazy because this field is initialised before a subclass constructor runs;
     * AdManagerInterstitial sets its network name afterwards, so computing the name here eagerly
     * would pass null to format. NONE mode adds no locking.
     */
    private final Lazy adName = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new Function0() { public Object invoke() { return AdManager.Companion.format(getNetworkName()); } }
    );

    public String getAdName() {
        return (String) adName.getValue();
    }

    private final FullScreenListener fullScreenListener() {
        return new FullScreenListener(
                getNetworkName(),
                analyticsListener,
                new Function0() {
                    @Override
                    public Object invoke() {
                        Timber.tag(getAdName()).d("Ad done and cleared");
                        loadedAd = null;
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * Created on first use and then reused for every ad this instance loads, so all of them share
     * one done callback.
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

    private void notifyPending(AdResponse response) {
        // Copies and clears before notifying, so the list is already empty when any waiter reacts.
        List<SingleEmitter<AdResponse>> waiting = new ArrayList<>(pendingEmitters);
        pendingEmitters.clear();
        for (SingleEmitter<AdResponse> waiter : waiting) {
            waiter.onSuccess(response);
        }
    }

    @Override
    public boolean isLoaded() {
        boolean loaded = true;
        if (loadedAd == null) {
            loaded = false;
        }
        return loaded;
    }

    private static final void subscribeLoad(final BaseInterstitialAd ad, final SingleEmitter<AdResponse> emitter) {
        Timber.tag(ad.getAdName()).i("load ad");
        // A cached ad counts as success without a new request; it stays cached until the
        // full-screen listener clears it.
        if (ad.isLoaded()) {
            Timber.tag(ad.getAdName()).d("Ad already loaded");
            emitter.onSuccess(new AdResponse.Success(ad));
            return;
        }
        if (ad.isLoading()) {
            ad.pendingEmitters.add(emitter);
            return;
        }
        Timber.tag(ad.getAdName()).d("Ad need to load");
        ad.loading.set(true);
        ad.requestAd( new Function1() {
            public Object invoke(Object result) {
                InterstitialAd loadedAd = (InterstitialAd) result;
                Timber.tag(ad.getAdName()).i("onAdLoaded");
                // The ad is stored and loading cleared before emitting, so a subscriber that calls
                // show() or load() from onSuccess sees the cached ad.
                ad.onLoaded();
                loadedAd.setFullScreenContentCallback(ad.getFullScreenListener());
                ad.loadedAd = loadedAd;
                ad.analyticsListener.onAdLoaded(ad.getNetworkName());
                ad.loading.set(false);
                emitter.onSuccess(new AdResponse.Success(ad));
                ad.notifyPending(new AdResponse.Success(ad));
                return Unit.INSTANCE;
            }}, new Function1() {
            public Object invoke(Object result) {
                LoadAdError adError = (LoadAdError) result;
                ad.loadedAd = null;
                // Failures are delivered as an AdResponse.Failure through onSuccess, so
                // subscribers never receive onError from this Single.
                Throwable e = new Throwable("onAdFailedToLoad: " + AdErrors.INSTANCE.describeLoadError(adError.getCode()));
                ErrorReporter.report(e);
                ad.analyticsListener.onAdFailed();
                ad.loading.set(false);
                emitter.onSuccess(new AdResponse.Failure(e));
                ad.notifyPending(new AdResponse.Failure(e));
                return Unit.INSTANCE;
            }});
    }

    @Override
    public Single<AdResponse> load() {
        final BaseInterstitialAd ad = this;
        Single<AdResponse> single = Single
                .<AdResponse>create(emitter -> BaseInterstitialAd.subscribeLoad(ad, emitter))
                .subscribeOn(AndroidSchedulers.mainThread());
        return single;
    }

    private static final Boolean onInitialized(BaseInterstitialAd ad) {
        Timber.tag(ad.getAdName()).d("inited");
        return Boolean.TRUE;
    }

    @Override
    public Single<Boolean> init() {
        Timber.tag(this.getAdName()).d("prepareInit");
        BaseInterstitialAd ad = this;

        // Completes with true once MobileAdsHelper has seen the SDK initialization callback; the
        // wait is subscribed on the io scheduler and the result delivered on the main thread.
        Single<Boolean> single = mobileAdsHelper.waitForInit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle(() -> {
            return onInitialized(ad);
        });

        return single;
    }

    @Override
    public boolean show() {
        boolean shown = false;
        // Returns false when nothing is cached or no activity is current; a successful show leaves
        // loadedAd set until the listener clears it on dismiss or show failure.
        InterstitialAd interstitial = loadedAd;
        if (interstitial != null) {
            Activity activity = ActivityTracker.INSTANCE.currentActivity();
            if (activity != null) { interstitial.show(activity); shown = true; }
        }
        return shown;
    }
}
