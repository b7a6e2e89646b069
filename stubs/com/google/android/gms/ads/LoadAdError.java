// Stand-in for Google Mobile Ads SDK LoadAdError (error of an ad load).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
