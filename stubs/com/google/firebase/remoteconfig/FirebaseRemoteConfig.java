// Stand-in for Firebase Remote Config (not on Maven Central): holds the in-app defaults and the values published on
// it (what the Firebase console does); fetch takes the published values, activate makes the fetched ones current.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class FirebaseRemoteConfig {
    private static final Map<Context, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /** One per application, as the real one is per Firebase app. */
    public static synchronized FirebaseRemoteConfig getInstance(Context context) {
        Context app = context.getApplicationContext();
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            INSTANCES.put(app, config);
        }
        return config;
    }

    /** What publishing a parameter in the Firebase console does: the app gets it on its next fetch. */
    public synchronized void publish(String key, String value) {
        published.put(key, value);
    }

    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** Fetches the published values; they take effect on activate. */
    public synchronized void fetch(long minimumFetchIntervalInSeconds) {
        fetched = new HashMap<>(published);
    }

    /** Makes the last fetched values current; false when nothing was fetched since the last activation. */
    public synchronized boolean activate() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    /** The active value, else the in-app default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }
}
