/*
 * Wraps the Unity Ads SDK as one ad source whose constructor reads a placement id and game id from
 * a JSON config node and initializes the SDK with a single shared Listener. load() returns an
 * Observable that emits true at once if the placement is already ready. Otherwise it hands its
 * emitter to the listener, which later emits true when the SDK reports that placement ready, or
 * false on any SDK error. show() plays the placement only when it is ready, and the SDK's start
 * and finish callbacks are forwarded to the ad listener as opened and closed.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class Unity extends Ad<Object> {
    private String placementId;
    private InitializeListener initializedListener = null;
    private Listener listener = new Listener();
    private Activity activity;

    public Unity(Activity activity, JsonObject node) {
        this.activity = activity;
        // Both keys must exist in the node, since Gson's JsonObject.get returns null for a missing
        // member and getAsString would then throw.
        placementId = node.get("placementId").getAsString();
        // The listener is already built here because field initializers run before the constructor
        // body, so early SDK callbacks have somewhere to go.
        UnityAds.initialize(activity, node.get("gameId").getAsString(), listener);
    }

    @Override
    public Observable<AdRequest> load(Bundle extraDetails) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<AdRequest> subscriber) throws Exception {
                // check if ready
                if (isLoaded()) {
                    // The ready path returns without touching the listener or the loading flag.
                    Unity.this.emit(subscriber, true);
                    return;
                }

                try {
                    // The emitter is stored before waiting, so onUnityAdsReady or onUnityAdsError
                    // can complete it. A second subscribe replaces the earlier emitter, and the
                    // earlier one then gets no result.
                    setLoading(true);
                    listener.setSubscriber(subscriber);

                    // Wait until the SDK reports the placement ready through the listener
                    if (!UnityAds.isInitialized()) {
                        // The pending callback runs from onUnityAdsFinish, not from a dedicated
                        // initialization callback, and clears itself after one run.
                        initializedListener = new InitializeListener() {
                            @Override
                            public void onInitialized() {
                                initializedListener = null;
                            }
                        };
                    } else {
                        // The SDK loads placements itself; readiness arrives via onUnityAdsReady.
                    }
                } catch (Exception e) {
                    // Resets loading and emits false so the subscriber is not left waiting after a
                    // setup failure.
                    e.printStackTrace();
                    setLoading(false);
                    emit(subscriber, false);
                }


            }
        });
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of the SDK on each call rather than cached, so it follows the SDK's
        // own state.
        return UnityAds.isReady(placementId);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void show() {
        // When the placement is not ready, the call does nothing and no ad-listener callback
        // fires.
        if (isLoaded())
            UnityAds.show(activity, placementId);
    }

    private interface InitializeListener {
        void onInitialized();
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

    private class Listener implements IUnityAdsListener {
        /**
         * Holds the emitter of the most recent load that was not already ready, and is shared by
         * every callback below.
         */
        private ObservableEmitter<AdRequest> subscriber;

        public void setSubscriber(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onUnityAdsReady(String adId) {
            // Fires for any placement that becomes ready; only the configured one emits, to
            // whatever emitter was stored last.
            if (placementId.equals(adId)) {
                setLoading(false);
                emit(subscriber, true);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (getAdListener() != null)
                getAdListener().onAdOpened(Unity.this);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Clears a pending initialization callback once any ad finishes.
            if (initializedListener != null) {
                initializedListener.onInitialized();
            }

            if (getAdListener() != null)
                getAdListener().onAdClosed(Unity.this);

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // Errors are not filtered by placement, so any SDK error fails the pending load.
            setLoading(false);
            emit(subscriber, false);
        }
    }
}
