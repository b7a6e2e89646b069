/*
 * Loads and shows an interstitial ad as an AdFlow, and shares one in-flight load among concurrent
 * get() callers. get() answers at once when the ad is already loaded; otherwise it starts a cached
 * load or joins the pending one. load() attaches an AdmobSdkListener that turns the SDK's load
 * callbacks into a single AdResponse. Each request carries the consent choice from
 * ConsentProvider, and show() only displays an ad that has finished loading.
 */
package com.ads.model.ads;

import android.content.Context;
import android.os.Bundle;

import com.ads.ConsentProvider;
import com.ads.LocalAdListener;
import com.ads.NewAds;
import com.ads.model.AdFlow;
import com.ads.model.AdResponse;
import com.ads.model.AdResponseStatus;
import com.ads.model.AdmobSdkListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class Admob extends AdFlow {

    private static final String NAME = "admob";
    private static final String LOG_TAG = NewAds.tag(Admob.class.getSimpleName());

    private volatile InterstitialAd ad;
    private final ConsentProvider consentStorage;
    private final LocalAdListener listener;
    private volatile Disposable activeLoading;
    private volatile Single<AdResponse> pendingLoad;

    public Admob(Context context, LocalAdListener listener, ConsentProvider consentStorage) {
        this.consentStorage = consentStorage;
        this.listener = listener;
        this.ad = new InterstitialAd(context);
        this.ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public Single<AdResponse> get() {
        // Because of subscribeOn, the create body runs on the main thread, so the loaded and
        // loading checks and the SDK load all start there.
        Timber.tag(LOG_TAG).i("load ad");
        // If an ad is already loading, this subscriber waits for the result of that load.
        return Single.<AdResponse>create(emitter -> {
            if (isLoaded()) {
                Timber.tag(LOG_TAG).i("Ad already loaded");
                emitter.onSuccess(new AdResponse(this, new AdResponseStatus.Success()));
            } else if (!isLoading()) {
                Timber.tag(LOG_TAG).i("Ad need to load");
                // The load result is shared with later subscribers; the Disposable is kept so
                // isLoading can tell a live load from a finished one.
                Single<AdResponse> loading = load().cache();
                pendingLoad = loading;
                // The first subscriber's subscription is kept in activeLoading and is not handed
                // to the emitter, so disposing this subscriber leaves the shared load running for
                // the others.
                activeLoading = loading.subscribe(emitter::onSuccess, emitter::onError);
            } else {
                // Joining subscribers give their own subscription to the emitter, so disposing one
                // of them detaches only that subscriber.
                emitter.setDisposable(pendingLoad.subscribe(emitter::onSuccess, emitter::onError));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private synchronized Single<AdResponse> load() {
        // Every subscription to this Single replaces the ad's listener and starts a new SDK
        // request, which is why get() wraps it in cache(). SDK load failures arrive as an
        // AdResponse with Error status, not through onError.
        return Single.create(emitter -> {
            Timber.tag(LOG_TAG).i("load");
            ad.setAdListener(new AdmobSdkListener(Admob.this, listener, emitter));
            ad.loadAd(buildAdRequest());
        });
    }

    private AdRequest buildAdRequest() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        addDebugInfo(requestBuilder);
        addGdprInfo(requestBuilder);
        return requestBuilder.build();
    }

    private void addGdprInfo(AdRequest.Builder requestBuilder) {
        // Example: EEA-or-unknown true and consent false gives true, so the request carries npa=1;
        // with EEA-or-unknown false the request stays personalized whatever the consent.
        boolean nonPersonalized = consentStorage.getEeaOrUnknown() && !consentStorage.getConsent();
        Timber.tag(LOG_TAG).w("Non personalized %s", nonPersonalized);
        if (nonPersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    private void addDebugInfo(AdRequest.Builder requestBuilder) {
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean isLoaded() {
        return ad.isLoaded();
    }

    public boolean isLoading() {
        return ad.isLoading() && activeLoading != null && !activeLoading.isDisposed();
    }

    @Override
    public boolean show() {
        if (ad == null || !ad.isLoaded()) {
            return false;
        }
        ad.show();
        return true;
    }
}
