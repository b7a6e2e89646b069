// Stand-in for Google Mobile Ads SDK AdManagerInterstitialAd: load() hands back a plain
// placeholder ad on the main thread (shown as the InterstitialAd stand-in does).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    protected AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, final AdManagerInterstitialAdLoadCallback callback) {
        final AdManagerInterstitialAd ad = new AdManagerInterstitialAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
