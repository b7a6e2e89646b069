package app.timing;

import collections.MapUtils;

import java.util.Map;

import lang.Tuples;

/**
 * Default values for the [FirebaseRemoteConfig]
 */
public final class SettingsDefaults {
    public static final SettingsDefaults INSTANCE = new SettingsDefaults();

    private SettingsDefaults() {
    }

    /**
     * A fresh map on each call; collection is off by default and the screen type falls back to
     * "fallback".
     */
    public final Map<String, Object> getDefaults() {
        return MapUtils.mapOf(
                Tuples.pairOf("collect_contacts", false),
                Tuples.pairOf("iap_type", IapType.FALLBACK.getKey())
        );
    }
}
