// Stand-in for Google Mobile Ads SDK native ad: a plain placeholder ad whose headline, body and call to
// action name the ad unit.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Learn more";
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
