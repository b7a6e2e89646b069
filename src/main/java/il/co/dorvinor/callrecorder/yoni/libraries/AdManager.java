package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;

/**
 * The ad on the player screen: loads an AdMob medium-rectangle ad into the given container and
 * tells the listener whether it was shown or failed.
 */
public class AdManager {

    private final Activity activity;
    private final FrameLayout container;
    private final Listener listener;

    public AdManager(Activity activity, FrameLayout container, Listener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    public void show() {
        if (container == null) {
            if (listener != null) listener.onAdFailed();
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdShown();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Timber.w("player ad failed %s", error);
                container.removeView(adView);
                if (listener != null) listener.onAdFailed();
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public interface Listener {
        void onAdFailed();

        void onAdShown();
    }
}
