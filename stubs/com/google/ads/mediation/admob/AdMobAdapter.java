// Stand-in for the AdMob mediation adapter class (Google Mobile Ads SDK); only its class is used,
// as the key of the network extras bundle (npa=1).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
