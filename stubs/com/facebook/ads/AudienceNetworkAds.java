// Stand-in for Facebook Audience Network AudienceNetworkAds: initialization only marks the SDK as
// initialized (no network ads are served by the stand-in).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.i("AudienceNetworkAds", "initialized (stand-in)");
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
