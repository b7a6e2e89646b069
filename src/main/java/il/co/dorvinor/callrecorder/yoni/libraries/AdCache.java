package il.co.dorvinor.callrecorder.yoni.libraries;

import app.records.Preferences;

/**
 * Ad state kept across launches, in the app preferences.
 */
public final class AdCache {
    private final Preferences preferences;

    public AdCache(Preferences preferences) {
        this.preferences = preferences;
    }
}
