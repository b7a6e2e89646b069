/*
 * Adapts the Facebook ads SDK interstitial to the waterfall's Ad. load reuses an ad that is
 * already loaded; otherwise it destroys any previous instance, then creates and loads a new one
 * with this object as its SDK listener. onAdLoaded and onError forward ready or failed to the
 * inherited listener, while the other SDK callbacks only log. Unlike the Admob wrappers, a call
 * during an in-flight load starts over with a fresh instance.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Facebook extends Ad implements InterstitialAdListener {
    private static final String TAG = "FacebookInterstitial";
    private String publisherId;
    private Context context;
    private InterstitialAd interstitial;

    public Facebook(Context context, String publisherId) {
        this.context = context;
        this.publisherId = publisherId;
    }

    @Override
    public void load(WaterfallListener listener) {
        Log.i(TAG, "load");

        // A loaded ad is reported ready synchronously and the stored listener is left unchanged.
        if (interstitial != null && interstitial.isAdLoaded()) {
            if (listener != null)
                listener.onAdReady(this);
        }
        else {
            this.listener = listener;

            // Any earlier instance that has not finished loading, even one still in flight, is
            // destroyed before its replacement is made.
            if (interstitial != null)
                interstitial.destroy();

            interstitial = new InterstitialAd(context, publisherId);
            interstitial.setAdListener(this);
            try {
                interstitial.loadAd();
            } catch (Exception e) {
                // A throw from loadAd is reported as failure at once, on the same path onError
                // uses.
                e.printStackTrace();

                if (listener != null)
                    listener.onAdFailed(this);
            }
        }
    }

    @Override
    public boolean canShow() {
        // false before the first load and while the current instance is still loading.
        return interstitial == null ? false : interstitial.isAdLoaded();
    }

    @Override
    public void show() {
        Log.i(TAG, "show");

        if(canShow())
            interstitial.show();
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Log.i(TAG, "onError " + adError.getErrorMessage());

        if (listener != null) {
            listener.onAdFailed(this);
        }
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        Log.i(TAG, "onAdLoaded");

        if (listener != null) {
            listener.onAdReady(this);
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        Log.i(TAG, "onAdClicked");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) { }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        Log.i(TAG, "onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        Log.i(TAG, "onInterstitialDismissed");
    }
}
