package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The ad on the player screen: hands the container to NativeAdController, which loads a native ad
 * (Audience Network first, AdMob as the fallback) into it, and tells the listener whether it was
 * shown or every source failed.
 */
public class AdManager {

    private final NativeAdController controller;

    public AdManager(Activity activity, FrameLayout container, final Listener listener) {
        this.controller = new NativeAdController(activity, container, new NativeAdController.Callback() {
            @Override
            public void onAdShown() {
                if (listener != null) listener.onAdShown();
            }

            @Override
            public void onAllFailed() {
                if (listener != null) listener.onAdFailed();
            }
        });
    }

    public void show() {
        controller.loadAd();
    }

    public interface Listener {
        void onAdFailed();

        void onAdShown();
    }
}
