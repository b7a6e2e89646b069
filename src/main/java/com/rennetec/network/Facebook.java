/*
 * Wraps a Facebook ads SDK interstitial behind the Ad contract. On subscription, load installs a
 * Listener bound to that subscriber's emitter and starts loading on the main thread. The SDK then
 * reports back through the Listener, which emits a success or failure flag and forwards opened,
 * closed and clicked events to getAdListener. The loading field is true only between the start of
 * a load and its success or failure.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import timber.log.Timber;

public class Facebook extends Ad<InterstitialAd> {

    private final static String LOG_TAG = "Rennetec_Facebook";

    private final String name;

    private boolean loading = false;


    public Facebook(Activity activity, JsonObject config) {
        String placementId = config.get("placementId").getAsString();
        // The name is "FB_id_" plus the last four characters of the placement id, so the id must
        // have at least four characters or substring throws.
        name = "FB_id_" + placementId.substring(placementId.length() - 4);
        ad = new InterstitialAd(activity, placementId);
    }

    @Override
    public Observable<AdRequest> load(Bundle settings) {
        Timber.tag(LOG_TAG).i("load ad");
        // Cleared when load is called rather than when the Observable is subscribed, so lastError
        // describes only the newest attempt.
        lastError = null;
        return Observable.create(emitter -> {
            // An ad that is still loaded and not invalidated is reused: the emitter gets a success
            // at once and no new request is made.
            if (isLoaded()) {
                Timber.tag(LOG_TAG).w("onFacebookAdLoaded old %s", name);
                emit(emitter, true);
                return;
            }
            // Each subscription replaces the SDK listener, so only the latest emitter receives the
            // load result.
            loading = true;
            ((InterstitialAd)ad).setAdListener(new Facebook.Listener(emitter));
            // The ad is loaded on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // A synchronous throw from loadAd is handled like an SDK error: the message is
                // recorded, loading is cleared and a failure is emitted.
                try {
                    ((InterstitialAd)ad).loadAd();
                } catch (Exception e) {
                    lastError = "loadAd: " + e.getMessage();
                    loading = false;
                    emit(emitter, false);
                }
            });
        });
    }

    @Override
    public void show() {
        if(isLoaded()) {
            ad.show();
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isLoaded() {
        return ad != null && ad.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    public String getAdName() {
        return name;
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
    public boolean isPreloadSupported() {
        return true;
    }

    @Override
    public boolean isAllowedOnSplash() {
        return false;
    }


    class Listener implements InterstitialAdListener {

        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        //NOT USING
        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            // Display, dismiss and click events are forwarded only when an outside listener has
            // been set.
            if (getAdListener() != null) {
                getAdListener().onAdOpened(Facebook.this);
            }
        }

        @Override
        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(Facebook.this);
            }
        }

        @Override
        public void onError(com.facebook.ads.Ad ad, AdError adError) {
            loading = false;
            lastError = "onError: " + adError.getErrorCode() + " " + adError.getErrorMessage();
            emit(subscriber, false);
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
            loading = false;
            emit(subscriber, true);
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(Facebook.this);
            }
        }
    }

}
