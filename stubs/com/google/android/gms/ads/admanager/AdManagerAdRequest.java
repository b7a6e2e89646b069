// Stand-in for Google Mobile Ads SDK AdManagerAdRequest (Ad Manager request with custom targeting).
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class AdManagerAdRequest extends AdRequest {
    private final Map<String, String> customTargeting;

    private AdManagerAdRequest(Map<Class<?>, Bundle> extras, Map<String, String> customTargeting) {
        super(extras);
        this.customTargeting = customTargeting;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder extends AdRequest.Builder {
        private final Map<String, String> customTargeting = new HashMap<>();

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(networkExtras, customTargeting);
        }
    }
}
