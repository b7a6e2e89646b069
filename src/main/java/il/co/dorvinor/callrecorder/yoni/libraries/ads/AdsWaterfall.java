/*
 * Runs one shared interstitial ad waterfall: initialize links a primary Adx network to a chain of
 * fallbacks (Facebook, then Admob), and load starts an AdRequest that asks the primary and every
 * fallback to load at once. The request reports the first network in chain order that becomes
 * ready and remembers results that arrive early from lower networks, so a later failure can jump
 * straight to a ready fallback. show displays the pending request's ad and drops it, or starts a
 * load that shows once ready. Nothing loads or shows unless the application reports a trial
 * version, and initialize must run before load because AdRequest reads primaryNetwork.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads;

import android.content.Context;
import android.util.Log;

import il.co.dorvinor.callrecorder.yoni.AcrApplication;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.Ad;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.Admob;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.Adx;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.Facebook;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.WaterfallListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdsWaterfall {
    private static final String TAG = "AdsWaterfall";
    /**
     * Created lazily by getInstance without locking, so all callers share one waterfall and one
     * pending request.
     */
    private static AdsWaterfall instance = null;
    private Context context;
    /**
     * Holds only the fallbacks, in chain order; the primary is kept apart in primaryNetwork.
     */
    private List<Ad> adNetworks = new LinkedList<>();
    /**
     * The request whose ad the next show will display; null when none is loading or ready.
     */
    private AdRequest lastAdRequest = null;
    private Ad primaryNetwork;
    /**
     * Set by onPause and onResume and checked by AdRequest.show before it displays anything.
     */
    private Boolean foregroundActivityIsPaused = false;

    public static AdsWaterfall getInstance() {
        if(instance == null)
            instance = new AdsWaterfall();

        return instance;
    }

    public void initialize(Context context) {
        Log.i(TAG, "initialize");

        this.context = context;

        // Primary network first, then the fallback chain: Facebook -> Admob
        primaryNetwork = new Adx(context, "acr", "ADX_AD_UNIT_PREFIX/", "ADX_DEFAULT_TAG");
        primaryNetwork.setPrimaryAd(true);

        Ad facebook = new Facebook(context, "FACEBOOK_PLACEMENT_ID");
        primaryNetwork.setFallback(facebook);
        // AdRequest.load and destroy walk this list, so each fallback must be added here as well
        // as linked with setFallback.
        adNetworks.add(facebook);

        Ad admob = new Admob(context, context.getString(R.string.ad_id));
        facebook.setFallback(admob);
        adNetworks.add(admob);
    }

    public void preload() {
        Log.i(TAG, "preload");

        // Both callbacks do nothing, so the ad is only warmed up for a later show.
        load(new WaterfallListener() {
            @Override
            public void onAdReady(Ad ad) { }
            @Override
            public void onAdFailed(Ad ad) { }
        });
    }

    public void load(WaterfallListener listener) {
        Log.i(TAG, "load");

        // Outside trial, failure is reported at once with a null ad and no network is asked.
        if(!AcrApplication.getInstance().isTrialVersion()) {
            if(listener != null)
                listener.onAdFailed(null);
        }
        else if(lastAdRequest != null) {
            // A request is already loading or holding a ready ad, so it is retargeted instead of
            // duplicated and only the newest caller hears its result.
            lastAdRequest.setListener(listener);
        }
        else {
            lastAdRequest = new AdRequest(listener);
            lastAdRequest.load();
        }
    }

    public void show() {
        Log.i(TAG, "show");

        if(AcrApplication.getInstance().isTrialVersion()) {
            if (lastAdRequest == null) {
                // On ready, show runs again and now finds lastAdRequest set by this load, so it
                // takes the other branch and displays the ad.
                load(new WaterfallListener() {
                    @Override
                    public void onAdReady(Ad ad) {
                        show();
                    }

                    @Override
                    public void onAdFailed(Ad ad) {

                    }
                });
            } else {
                lastAdRequest.show();
                // Dropped even when AdRequest.show returned early, so the next load builds a fresh
                // request.
                lastAdRequest = null;
            }
        }
    }

    public void onResume() {
        Log.e(TAG, "onResume");
        foregroundActivityIsPaused = false;
    }

    public void onPause() {
        Log.e(TAG, "onPuase");
        foregroundActivityIsPaused = true;
    }

    /**
     * One pass through the waterfall: nextAd is the network being waited on, and results maps
     * lower networks that answered first to true (ready) or false (failed).
     */
    public class AdRequest implements WaterfallListener {
        private Ad nextAd;
        private Map<Ad, Boolean> results;
        private WaterfallListener listener;
        private int totalNetworks;

        public AdRequest(WaterfallListener listener) {
            nextAd = primaryNetwork;
            this.listener = listener;

            // Fallback count taken when the request is created; load and destroy use it to bound
            // their loops.
            totalNetworks = adNetworks.size();
            results = new HashMap<>();
        }

        public void setListener(WaterfallListener listener) {
            this.listener = listener;
        }

        public void load() {
            // Admob and Facebook call onAdReady from inside load when already loaded, so callbacks
            // can arrive before this loop finishes.
            nextAd.load(this);

            for(int i = 0; i < totalNetworks; i++) {
                Ad ad = adNetworks.get(i);

                ad.load(this);
            }
        }

        public void show() {
            synchronized (foregroundActivityIsPaused){
                if (foregroundActivityIsPaused) {
                    Log.e(TAG, "Foreground activity is paused");
                    return;
                }
            }

            // The awaited network is not ready, so the listener is swapped for one that shows the
            // ad when it becomes ready, deferring the show rather than dropping it.
            if(nextAd == null || !nextAd.canShow()) {
                listener = new WaterfallListener() {
                    @Override
                    public void onAdReady(Ad ad) {
                        destroy();
                        ad.show();
                    }

                    @Override
                    public void onAdFailed(Ad ad) {
                        Log.e(TAG, "onAdFailed");
                    }
                };
                return;
            }

            nextAd.show();
        }

        @Override
        public void onAdReady(Ad ad) {
            // Only readiness of the awaited network is reported; destroy runs first so no further
            // network callbacks reach this request.
            if(ad == nextAd) {
                destroy();

                if (listener != null)
                    listener.onAdReady(ad);
            }
            else {
                // An early ready from a lower network is kept for when the networks above it fail.
                results.put(ad, true);
            }

            Log.i(TAG, "onAdReady " + ad.toString());
        }

        @Override
        public void onAdFailed(Ad ad) {
            Log.e(TAG, "onAdFailed " + ad.toString());

            if(ad == nextAd) {
                // Example with chain Adx, Facebook, Admob: if Facebook already failed and Admob is
                // ready, results is {Facebook:false, Admob:true}; Adx failing moves to Facebook,
                // skips it as false, reaches Admob and reports it ready.
                nextAd = ad.getFallback();

                if(nextAd != null) {
                    // The walk stops at the first network with no recorded result and waits for
                    // its callback; break leaves nextAd on the ready network.
                    while (results.containsKey(nextAd)) {
                        if (results.get(nextAd)) {
                            destroy();

                            if(listener != null)
                                listener.onAdReady(nextAd);

                            break;
                        }

                        nextAd = nextAd.getFallback();
                    }
                }

                // Chain exhausted: the shared request slot is cleared so a later load starts over,
                // and the failure is reported with the network whose failure just arrived.
                if(nextAd == null) {
                    destroy();

                    if(lastAdRequest == this)
                        lastAdRequest = null;

                    if(listener != null)
                        listener.onAdFailed(ad);
                }
            }
            else {
                // A failure from a network not yet awaited is recorded so the walk above can skip
                // it.
                results.put(ad, false);
            }
        }

        /**
         * Hands null to setListener on the primary and on each fallback; called just before a
         * result is reported.
         */
        private void destroy() {
            primaryNetwork.setListener(null);

            for(int i = 0; i < totalNetworks; i++) {
                Ad ad = adNetworks.get(i);

                ad.setListener(null);
            }
        }
    }
}
