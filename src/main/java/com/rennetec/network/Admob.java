/*
 * Wraps an interstitial ad as an Ad whose load returns an Observable of AdRequest results. load
 * first checks on the main thread whether an ad is already loaded. If one is, it emits true at
 * once. Otherwise buildRequest, running on an io thread, prepares a request and posts the real
 * loadAd call back to the main looper. The inner Listener then emits true or false to that same
 * emitter and reports loads, failures, impressions and clicks to AdAnalytics. Opens, clicks and
 * closes are also forwarded to getAdListener() when one is set.
 */
package com.rennetec.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.AdAnalytics;
import com.rennetec.RennetecCrashlyticsUtils;
import com.rennetec.consent.ConsentStorage;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import timber.log.Timber;

public class Admob extends Ad<InterstitialAd> {

    private static final String TAG = "Rennetec_AdxAd";

    private final ConsentStorage consentStorage;

    private Context context;
    private final AdAnalytics analytics;

    public Admob(Context context, ConsentStorage consentStorage, AdAnalytics analytics) {
        this.consentStorage = consentStorage;
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public Observable<AdRequest> load(Bundle bundle) {
        Timber.tag(TAG).i("load ad");
        // subscribeOn the main thread makes isLoaded run there, and observeOn moves the flatMap,
        // and so buildRequest, onto an io thread.
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> emitter.onSuccess(isLoaded()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMapObservable(b -> Observable.create(emitter -> {
                    if (b) {
                        emit(emitter, true);
                    } else {
                        buildRequest(emitter);
                    }
                }));
    }

    @Override
    public void show() {
        // Does nothing when no ad has been created or it has not finished loading, so an early
        // call to show is silently ignored.
        if (ad != null && isLoaded()) {
            ad.show();
        }
    }

    private void buildRequest(ObservableEmitter<AdRequest> emitter) {
        Timber.tag(TAG).i("buildRequest %s", Thread.currentThread());

        try {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder()
                    .tagForChildDirectedTreatment(false);

            addDebugInfo(builder);
            addGdprInfo(builder);

            // Each request creates a new InterstitialAd and Listener, replacing any earlier ad
            // object held in the ad field.
            ad = new InterstitialAd(context);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            ad.setAdListener(new Listener(emitter));

            // loadAd runs on the main looper because buildRequest itself executes on an io thread;
            // a failure here is logged and reported to analytics as adFailed.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Timber.tag(TAG).i("build load %s", ((InterstitialAd) ad).getAdUnitId());
                    analytics.adRequested(getName());
                    ((InterstitialAd) ad).loadAd(builder.build());
                } catch (Exception e) {
                    RennetecCrashlyticsUtils.logException(e);
                    analytics.adFailed(getName(), e.getMessage());
                }
            });
        } catch (Exception e) {
            RennetecCrashlyticsUtils.logException(e);
            emit(emitter, false);
        }
    }

    private void addDebugInfo(com.google.android.gms.ads.AdRequest.Builder builder) {
    }

    /**
     * For users in the EEA or of unknown region who have not consented, the npa=1 extra asks AdMob
     * for non-personalized ads; otherwise the request is left unchanged.
     */
    private void addGdprInfo(com.google.android.gms.ads.AdRequest.Builder builder) {
        if (consentStorage.getEeaOrUnknown() && !consentStorage.getConsent()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    private String getName() {
        return "Admob";
    }

    @Override
    public JSONObject getExtraDetailsForReport() {
        return new JSONObject();
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isLoading() {
        return ad != null && ad.isLoading();
    }

    @Override
    public boolean isLoaded() {
        return ad != null && ad.isLoaded();
    }

    /**
     * Turns load error codes 0 to 3 into readable names for analytics; any other code, say 7,
     * becomes "Unknown code: 7".
     */
    private String getMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "INTERNAL_ERROR";
            case 1:
                return "INVALID_REQUEST";
            case 2:
                return "NETWORK_ERROR";
            case 3:
                return "NO_FILL";
            default:
                return "Unknown code: " + errorCode;
        }
    }

    /**
     * Bridges the SDK callbacks of one request to its emitter and to analytics; getName and emit
     * resolve to the enclosing Admob.
     */
    private class Listener extends AdListener {

        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.tag(TAG).i("onAdLoaded");
            analytics.adLoaded(getName());
            emit(subscriber, true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Timber.tag(TAG).i("onAdFailedToLoad %s", errorCode);
            analytics.adFailed(getName(), getMessage(errorCode));
            emit(subscriber, false);
        }

        /**
         * Opening counts as an impression in analytics before the listener from getAdListener, if
         * any, is told.
         */
        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Timber.tag(TAG).i("onAdOpened %s", getAdListener());
            analytics.adShown(getName());
            if (getAdListener() != null) {
                getAdListener().onAdOpened(Admob.this);
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            analytics.adClicked(getName());
            if (getAdListener() != null) {
                getAdListener().onAdClicked(Admob.this);
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Timber.tag(TAG).i("onAdClosed %s", getAdListener());
            if (getAdListener() != null) {
                getAdListener().onAdClosed(Admob.this);
            }
        }
    }

}
