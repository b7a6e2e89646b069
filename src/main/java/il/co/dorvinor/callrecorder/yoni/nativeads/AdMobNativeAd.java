package il.co.dorvinor.callrecorder.yoni.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * AdMob native ad: loads the ad unit and lays out its headline and body in a NativeAdView.
 */
public class AdMobNativeAd extends NativeAd {

    private com.google.android.gms.ads.nativead.NativeAd nativeAd;

    public AdMobNativeAd(String id, Context context, FrameLayout flContent, NativeAdListener listener) {
        super(id, context, flContent, listener);
    }

    @Override
    public void loadAd() {
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forNativeAd(ad -> {
                    nativeAd = ad;
                    if (nativeAdListener != null) nativeAdListener.onAdLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (nativeAdListener != null) nativeAdListener.onAdFailed();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View getAdView() {
        if (nativeAd == null) {
            return null;
        }
        NativeAdView adView = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(context);
        body.setText(nativeAd.getBody());
        column.addView(headline);
        column.addView(body);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
