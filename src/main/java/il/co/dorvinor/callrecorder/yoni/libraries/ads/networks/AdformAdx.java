/*
 * Wraps a Google Mobile Ads InterstitialAd for one ad unit as a waterfall Ad. load starts a
 * request or, when one is already loaded, reports ready at once, and the SDK's AdListener forwards
 * load success or failure to the inherited listener. Its code is the same as Admob's, including
 * the log tag.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdformAdx extends Ad {
    public static final String TAG = "AdmobInterstitial";
    private InterstitialAd interstitial;
    private Context context;

    public AdformAdx(Context context, String adUnit) {
        this.context = context;

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnit);
        interstitial.setAdListener(admobAdListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when the
     * constructor registers it.
     */
    private AdListener admobAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int error) {
            super.onAdFailedToLoad(error);
            Log.i(TAG, "onAdFailedToLoad: " + error);

            if (listener != null)
                listener.onAdFailed(AdformAdx.this);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(TAG, "onAdLoaded");

            if (listener != null)
                listener.onAdReady(AdformAdx.this);
        }
    };

    @Override
    public boolean canShow() {
        // false while no interstitial exists or no ad has finished loading.
        return interstitial == null ? false : interstitial.isLoaded();
    }

    @Override
    public void load(WaterfallListener listener) {
        Log.i(TAG, "load");

        // A load is already in flight, so the new listener is not stored and the result goes to
        // the caller that started it.
        if (interstitial.isLoading()) {
            return;
        }
        else if (interstitial.isLoaded()) {
            // Already loaded: ready is reported at once and the stored listener is left unchanged.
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
