// Stand-in for Google Mobile Ads SDK MobileAds: keeps the request configuration and reports
// initialization complete (one ready adapter, the stand-in itself) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static volatile RequestConfiguration requestConfiguration = RequestConfiguration.defaults();

    private MobileAds() {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                "com.google.android.gms.ads.MobileAds",
                new AdapterStatus(AdapterStatus.State.READY, "placeholder ads (stand-in)", 0)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationComplete(status);
        });
    }
}
