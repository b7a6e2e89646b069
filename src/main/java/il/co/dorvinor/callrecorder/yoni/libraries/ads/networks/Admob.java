/*
 * Adapts a Google Mobile Ads InterstitialAd for one ad unit to the waterfall's Ad. The SDK
 * listener forwards a completed load as ready and a failed one as failed to the inherited
 * listener, load avoids starting a second request, and show displays only a loaded ad.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob extends Ad {
    public static final String TAG = "AdmobInterstitial";
    private InterstitialAd interstitial;
    private Context context;

    public Admob(Context context, String adUnit) {
        this.context = context;

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnit);
        interstitial.setAdListener(admobAdListener);
    }

    /**
     * Assigned by a field initializer, which runs before the constructor body, so it is non-null
     * when registered there.
     */
    private AdListener admobAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int error) {
            super.onAdFailedToLoad(error);
            Log.i(TAG, "onAdFailedToLoad: " + error);

            if (listener != null)
                listener.onAdFailed(Admob.this);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(TAG, "onAdLoaded");

            if (listener != null)
                listener.onAdReady(Admob.this);
        }
    };

    @Override
    public boolean canShow() {
        return interstitial == null ? false : interstitial.isLoaded();
    }

    @Override
    public void load(WaterfallListener listener) {
        Log.i(TAG, "load");

        // A call during an in-flight load returns without storing its listener; the earlier caller
        // receives the outcome.
        if (interstitial.isLoading()) {
            return;
        }
        else if (interstitial.isLoaded()) {
            // An ad that is already loaded is reported ready synchronously, inside this call.
            if (listener != null)
                listener.onAdReady(this);
        } else {
            this.listener = listener;
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void show() {
        Log.i(TAG, "show");

        if (canShow()) {
            interstitial.show();
        }
    }
}
