/*
 * Adapts the IronSource SDK's single global interstitial to the Ad contract. The constructor
 * applies stored consent when the user is in the EEA or location is unknown, then initializes the
 * SDK with the app key. Ready state comes from the SDK, not this object. Each load installs a
 * fresh Listener as the SDK-wide interstitial listener, so load results and later open, close,
 * click and show-failure events reach the emitter and ad listener of the most recent load.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.RennetecCrashlyticsUtils;
import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import timber.log.Timber;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class IronSourceNetwork extends Ad<Object> {

    private static final String TAG = "Rennetec_IronSource";
    private final String name;

    /**
     * Kept so pause and resume can be forwarded to the SDK with the same activity.
     */
    private Activity activity;

    public IronSourceNetwork(Activity activity, JsonObject jsonObject, ConsentStorage consentStorage) {
        this.activity = activity;
        String appKey = jsonObject.get("appKey").getAsString();
        // Names the instance by the last three characters of appKey; a key shorter than three
        // characters makes substring throw.
        name = "IronSource_id_" + appKey.substring(appKey.length() - 3);

        // Consent is set only before init and only for EEA or unknown users; for anyone else the
        // SDK gets no consent call.
        if (consentStorage.getEeaOrUnknown()) {
            IronSource.setConsent(consentStorage.getConsent());
        }

        IronSource.init(activity, appKey);
    }

    @Override
    public String getAdName() {
        return name;
    }

    @Override
    public boolean isLoaded() {
        // Reads the SDK's global interstitial state, so every instance sees the same value.
        return IronSource.isInterstitialReady();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public boolean isAllowedOnSplash() {
        return true;
    }

    @Override
    public Observable<AdRequest> load(@NonNull Bundle bundle) {
        Timber.tag(TAG).i("load ad");
        lastError = null;
        // On subscription a ready interstitial is reported at once; otherwise the loading flag is
        // set and the load runs on the main looper.
        return Observable.create(subscriber -> {
            if (isLoaded()) {
                emit(subscriber, true);
                return;
            }

            setLoading(true);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // Setting the listener replaces the previous one in the SDK, tying the
                    // upcoming callbacks to this subscriber.
                    IronSource.setInterstitialListener(new Listener(subscriber));
                    IronSource.loadInterstitial();
                } catch (Exception e) {
                    lastError = e.toString();
                    RennetecCrashlyticsUtils.logException(e);
                    setLoading(false);
                    emit(subscriber, false);
                }
            });
        });
    }

    @Override
    public void onPause() {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume() {
        IronSource.onResume(activity);
    }

    @Override
    public void onDestroy() {
        // Do nothing
    }

    @Override
    public void show() {
        if (isLoaded()) {
            IronSource.showInterstitial();
        }
    }

    private class Listener implements InterstitialListener {

        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onInterstitialAdReady() {
            setLoading(false);
            emit(subscriber, true);
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            // Load failures are also sent to crash logging with the SDK error text before the
            // emitter gets the failed result.
            RennetecCrashlyticsUtils.logException(new Throwable(String.format("IronSource onInterstitialAdLoadFailed error: %s", error.toString())));
            lastError = error.getErrorMessage();
            setLoading(false);
            emit(subscriber, false);
        }

        @Override
        public void onInterstitialAdOpened() {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(IronSourceNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(IronSourceNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            // A show failure records the error and notifies the ad listener without touching the
            // loading flag.
            lastError = error.getErrorMessage();
            if (getAdListener() != null) {
                getAdListener().onAdFailed();
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(IronSourceNetwork.this);
            }
        }
    }
}
