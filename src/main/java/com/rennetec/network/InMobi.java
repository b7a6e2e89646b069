/*
 * Wraps one InMobi interstitial placement behind the Ad contract. The constructor initializes the
 * InMobi SDK with the account ID and a GDPR consent object built from ConsentStorage, then creates
 * the interstitial bound to one shared Listener. load returns an Observable that, on subscription,
 * reports a ready ad at once or hands its emitter to the Listener and starts loading on the main
 * thread. SDK callbacks then clear the loading flag, record errors and report results through that
 * emitter, while display, dismiss and leave-app events go to the registered ad listener.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class InMobi extends Ad<InMobiInterstitial> {

    /**
     * One listener serves every load; each load replaces its emitter, so only the latest
     * subscriber hears load results.
     */
    private Listener listener;
    private final ConsentStorage consentStorage;

    private final String name;

    public InMobi(Activity activity, JsonObject jsonObject, ConsentStorage consentStorage) {
        this.consentStorage = consentStorage;

        // The display name uses the last four characters of placementId, so the value must have at
        // least four characters or substring throws; the same value is later parsed as a long for
        // the SDK.
        String placementId = jsonObject.get("placementId").getAsString();
        name = "InMobi_id_" + placementId.substring(placementId.length() - 4);

        InMobiSdk.init(activity, jsonObject.get("accountId").getAsString(), getConsent());
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        listener = new Listener();
        long placement = jsonObject.get("placementId").getAsLong();
        ad = new InMobiInterstitial(activity, placement, listener);
    }

    @NonNull
    private JSONObject getConsent() {
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", consentStorage.getConsent());
            consentObject.put("gdpr", consentStorage.getEeaOrUnknown() ? "1" : "0");
        } catch (JSONException e) {
            Timber.e(e);
        }
        return consentObject;
    }

    @Override
    public String getAdName() {
        return name;
    }

    @Override
    public boolean isLoaded() {
        return ad != null && ad.isReady();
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
        // Cleared when load is called, before any subscription, so a stale error does not carry
        // into the new attempt.
        lastError = null;

        // Nothing happens until subscription; a ready ad short-circuits without touching the SDK
        // or the loading flag.
        return Observable.create(subscriber -> {
            if (isLoaded()) {
                emit(subscriber, true);
                return;
            }
            loading = true;
            // The SDK load starts on the main looper; a synchronous exception there becomes a
            // failed result and clears the loading flag.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.setSubscriber(subscriber);
                    ad.load();
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    lastError = e.toString();
                    loading = false;
                    emit(subscriber, false);
                }
            });
        });
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void show() {
        if (isLoaded()) {
            ad.show();
        }
    }

    private class Listener implements InMobiInterstitial.InterstitialAdListener2 {

        private ObservableEmitter<AdRequest> subscriber;

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            loading = false;
            emit(subscriber, true);
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            loading = false;
            lastError = inMobiAdRequestStatus.getMessage();
            emit(subscriber, false);
        }

        @Override
        public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
            loading = false;
            emit(subscriber, false);
        }

        @Override
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(InMobi.this);
            }
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(InMobi.this);
            }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(InMobi.this);
            }
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        public void setSubscriber(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }
    }
}
