/*
 * Runs a waterfall of native ads into one container. loadAd loads the ad at the current index,
 * onAdLoaded shows it, and onAdFailed moves on to the next ad. The callback hears when an ad is
 * shown or when every ad has failed.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import il.co.dorvinor.callrecorder.yoni.nativeads.AdMobNativeAd;
import il.co.dorvinor.callrecorder.yoni.nativeads.FacebookNativeAd;
import il.co.dorvinor.callrecorder.yoni.nativeads.NativeAd;

public class NativeAdController implements NativeAd.NativeAdListener {

    private Activity activity;
    private FrameLayout container;
    private Callback callback;

    private List ads;
    /**
     * Position in ads. It only grows and is never reset, so a loadAd call after a fallback starts
     * from the fallback ad.
     */
    private int index;

    public NativeAdController(Activity activity, FrameLayout container, Callback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.index = 0;
        createAds();
    }

    // Facebook first, AdMob as the fallback when it fails
    private void createAds() {
        // Each ad gets this controller as its listener, so its events come back to the methods
        // below.
        ads = new ArrayList(2);

        FacebookNativeAd facebookAd = new FacebookNativeAd("YOUR_FACEBOOK_PLACEMENT_ID", activity, container, this);
        AdMobNativeAd adMobAd = new AdMobNativeAd("ca-app-pub-0000000000000000/0000000000", activity, container, this);

        ads.add(0, facebookAd);
        ads.add(1, adMobAd);
    }

    @Override
    public void onAdLoaded() {
        Logger.log("AppNativeAd showAd " + index);
        ((NativeAd) ads.get(index)).showAd();
    }

    public void loadAd() {
        Logger.log("AppNativeAd loadAndShowAd " + index);
        ((NativeAd) ads.get(index)).loadAd();
    }

    /**
     * Example with two ads: the first fails, index goes from 0 to 1 and the second loads. If that
     * one fails too, index equals size minus 1 and onAllFailed fires.
     */
    @Override
    public void onAdFailed() {
        if (index == ((List) ads).size() - 1) {
            if (callback != null) {
                callback.onAllFailed();
            }
            return;
        }

        index++;
        ((NativeAd) ads.get(index)).loadAd();
    }

    @Override
    public void onAdShown() {
        if (callback != null) {
            callback.onAdShown();
        }
    }


    public interface Callback {
        void onAdShown();
        void onAllFailed();
    }
}
