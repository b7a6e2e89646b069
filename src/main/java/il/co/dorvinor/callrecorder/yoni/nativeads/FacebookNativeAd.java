package il.co.dorvinor.callrecorder.yoni.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdView;

/**
 * Audience Network native ad: loads the placement and renders it with the SDK's template view.
 */
public class FacebookNativeAd extends NativeAd {

    private com.facebook.ads.NativeAd nativeAd;

    public FacebookNativeAd(String id, Context context, FrameLayout flContent, NativeAdListener listener) {
        super(id, context, flContent, listener);
    }

    @Override
    public void loadAd() {
        nativeAd = new com.facebook.ads.NativeAd(context, adId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (nativeAdListener != null) nativeAdListener.onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAdListener != null) nativeAdListener.onAdLoaded();
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    @Override
    public View getAdView() {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return null;
        }
        return NativeAdView.render(context, nativeAd);
    }
}
