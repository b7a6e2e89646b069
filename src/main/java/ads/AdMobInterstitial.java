/*
 * Loads an AdMob interstitial for one fixed ad unit under the network name "admob", while the
 * shared load, show and analytics flow lives in BaseInterstitialAd. The request carries the
 * non-personalized extras when the base class says they are needed, and load results go straight
 * back through the callbacks passed to requestAd.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsListener;
import adconsent.ConsentStorage;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function1;

public final class AdMobInterstitial extends BaseInterstitialAd {

    public static final Companion Companion = new Companion();

    private final String networkName = "admob";

    @Override
    public String getNetworkName() {
        return networkName;
    }

    public AdMobInterstitial(
        Context context, AnalyticsListener analytics,
        ConsentStorage consentStorage, MobileAdsHelper mobileAdsHelper
    ) {
        super(context, analytics, consentStorage, mobileAdsHelper);
    }

    private AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extra;
        extra = this.buildExtras();
        if (extra != null) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extra);
        }
        AdRequest request = builder.build();
        return request;
    }

    @Override
    public void requestAd(Function1 onAdLoaded, Function1 onAdFailed) {
        // Unlike the Ad Manager variant, the ad unit id is a literal here, so every instance
        // requests the same unit.
        InterstitialAd.load(this.getContext(), "ca-app-pub-0000000000000000/0000000000", this.buildRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                super.onAdLoaded(loadedAd);
                // Forwarding happens after the SDK superclass hook, and the base class is what
                // stores the ad and emits the result.
                onAdLoaded.invoke(loadedAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                onAdFailed.invoke(adError);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
