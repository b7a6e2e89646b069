// Stand-in for Facebook Audience Network NativeAd. loadAd() hands back a plain placeholder ad (headline,
// body text and call to action naming the placement) on the main thread through the NativeAdListener;
// a destroyed ad reports an error instead.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener listener = config.listener;
            if (destroyed) {
                if (listener != null) listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "Ad was destroyed"));
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public String getAdHeadline() {
        return "Ad";
    }

    public String getAdBodyText() {
        return placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
