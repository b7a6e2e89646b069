package il.co.dorvinor.callrecorder.yoni.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A provider-specific ad: subclasses load it and build its view, and this class puts that view
 * into the container and reports to the listener.
 */
public abstract class NativeAd {
    public static final String TAG = NativeAd.class.getSimpleName();

    /**
     * Literal placeholder ids; the providers will not serve ads for them as written.
     */
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String FACEBOOK_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    protected NativeAdListener nativeAdListener;
    protected String adId;
    protected FrameLayout flContent;
    protected Context context;

    /**
     * @param id ad provider id: facebook or admob
     * @param context
     * @param flContent container the ad view is placed in
     * @param listener listener
     */
    public NativeAd(String id, Context context, FrameLayout flContent, NativeAdListener listener) {
        this.adId = id;
        this.flContent = flContent;
        this.context = context;
        this.nativeAdListener = listener;
    }

    public FrameLayout get() {
        return flContent;
    }

    public abstract void loadAd();

    /**
     * With no container the ad counts as failed, so the listener still hears an outcome.
     */
    private void addAdToView(View adView) {
        if (flContent == null) {
            if (nativeAdListener != null) nativeAdListener.onAdFailed();
            return;
        }
        // Clear first so the container holds only one ad view at a time.
        flContent.removeAllViews();
        flContent.addView(adView);
    }

    public abstract View getAdView();

    /**
     * Reports onAdShown only after a non-null view was added; a null view gives onAdFailed
     * instead. If the container is null, addAdToView reports onAdFailed and onAdShown does not
     * fire, so only one call reaches the listener.
     */
    public void showAd() {
        View adView = getAdView();
        if (adView != null) {
            addAdToView(adView);
            if (flContent != null && nativeAdListener != null) nativeAdListener.onAdShown();
        } else {
            if (nativeAdListener != null) nativeAdListener.onAdFailed();
        }
    }

    public NativeAdListener getNativeAdListener() {
        return nativeAdListener;
    }

    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setFlContent(FrameLayout flContent) {
        this.flContent = flContent;
    }

    public interface NativeAdListener {
        void onAdLoaded();
        void onAdFailed();
        void onAdShown();
    }
}
