/*
 * Adapts the Presage SDK singleton to the waterfall's Ad: the constructor sets its context and
 * starts it, load asks it for an ad with this object as handler, and canShow and show defer to the
 * SDK. onAdLoaded reports ready, and onAdNotAvailable and onAdError report failure, to the
 * inherited listener. onAdAvailable only sets isLoaded, which lets load skip a new request. The
 * chain built by AdsWaterfall.initialize does not include this class.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

import android.content.Context;
import android.util.Log;

import io.presage.IADHandler;
import io.presage.Presage;

public class Ogury extends Ad implements IADHandler {
    public static final String TAG = "OguryInterstitial";
    private Context context;
    /**
     * Set only by onAdAvailable and reset at the start of each new request.
     */
    private boolean isLoaded = false;

    public Ogury(Context context) {
        this.context = context;
        Presage.getInstance().setContext(context);
        Presage.getInstance().start();
    }

    @Override
    public void load(WaterfallListener listener) {
        Log.i(TAG, "load");

        // isLoaded is set only by onAdAvailable, so a later load reports ready at once only
        // while the SDK can still show that ad.
        if (isLoaded && canShow()) {
            if (listener != null)
                listener.onAdReady(this);
        } else {
            this.listener = listener;

            // Reset before asking again so a flag left from an earlier ad cannot satisfy a later
            // load.
            isLoaded = false;
            try {
                Presage.getInstance().load(this);
            } catch (Exception e) {
                e.printStackTrace();

                // A throw from the SDK load is reported as failure at once.
                if (listener != null)
                    listener.onAdFailed(this);
            }
        }
    }

    @Override
    public boolean canShow() {
        // Reads the shared SDK state, not isLoaded, so it can change without any callback here.
        return Presage.getInstance().canShow();
    }

    @Override
    public void show() {
        Log.i(TAG, "show");

        if(canShow())
            Presage.getInstance().show(this);
    }

    @Override
    public void onAdAvailable() {
        Log.i(TAG, "onAdAvailable");

        // Only flags availability; the listener hears about readiness through onAdLoaded.
        isLoaded = true;
    }

    @Override
    public void onAdNotAvailable() {
        Log.i(TAG, "onAdNotAvailable");

        if (listener != null)
            listener.onAdFailed(this);
    }

    @Override
    public void onAdLoaded() {
        Log.i(TAG, "onAdLoaded");

        if (listener != null)
            listener.onAdReady(this);
    }

    @Override
    public void onAdClosed() {
        Log.i(TAG, "onAdClosed");
    }

    @Override
    public void onAdError(int i) {
        Log.i(TAG, "onAdError " + i);

        if (listener != null)
            listener.onAdFailed(this);
    }

    @Override
    public void onAdDisplayed() {
        Log.i(TAG, "onAdDisplayed");
    }
}
