/*
 * Builds and loads an Ad Manager interstitial whose ad unit id and network name both come from the
 * seedline id passed in. The base class drives the load lifecycle and calls requestAd, which this
 * class answers with a single AdManagerInterstitialAd.load call whose outcome is forwarded to the
 * two callbacks.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsListener;
import adconsent.ConsentStorage;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import kotlin.jvm.functions.Function1;

/**
 * Ad Manager interstitial. The ad unit id and network name are derived once at construction.
 */
public final class AdManagerInterstitial extends BaseInterstitialAd {

    private final String adUnitId;
    private final String networkName;

    public AdManagerInterstitial(
            Context context,
            AnalyticsListener analytics,
            ConsentStorage consentStorage,
            MobileAdsHelper mobileAdsHelper,
            int seedlineId
    ) {
        super(context, analytics, consentStorage, mobileAdsHelper);
        // Both strings are fixed once here; for example a seedlineId of 42 gives a unit id ending
        // in "/42" and the network name "adx42".
        this.adUnitId = "/0000000/" + seedlineId;
        this.networkName = "adx" + seedlineId;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    private AdManagerAdRequest buildRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        Bundle extra = buildExtras();
        if (extra != null) {
            // The extras bundle exists only when non-personalized ads are required, so users who
            // consented or are outside the EEA get a request without it.
            builder.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extra);
        }
        builder.addCustomTargeting("client-id", "0");
        return builder.build();
    }

    @Override
    public void requestAd(Function1 onAdLoaded, Function1 onAdFailed) {
        AdManagerInterstitialAd.load(getContext(), adUnitId, buildRequest(),
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd loadedAd) {
                        super.onAdLoaded(loadedAd);
                        // The loaded object is passed untyped; the base class casts it to
                        // InterstitialAd, which AdManagerInterstitialAd extends.
                        onAdLoaded.invoke(loadedAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        onAdFailed.invoke(adError);
                    }
                });
    }
}
