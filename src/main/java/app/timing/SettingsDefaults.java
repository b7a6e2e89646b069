/*
 * Returns a new two-entry defaults map for remote config on each call: contact collection off and
 * iap_type set to the FALLBACK key.
 */
package app.timing;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;


/**
 * Default values for the [FirebaseRemoteConfig]
 */
public final class SettingsDefaults {
    public static final SettingsDefaults INSTANCE = new SettingsDefaults();

    private SettingsDefaults() {
    }

    public final Map<String, Object> getDefaults() {
        return MapsKt.mapOf(
                TuplesKt.to("collect_contacts", false),
                TuplesKt.to("iap_type", IapType.FALLBACK.getKey())
        );
    }
}
