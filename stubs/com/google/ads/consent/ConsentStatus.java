// Stand-in for the Google Mobile Ads Consent SDK (com.google.android.ads.consent) ConsentStatus.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
