package floating;

import app.records.Preferences;

import storage.Store;

/**
 * Preferences of the floating caller-ID window.
 */
public final class FloatingPrefs implements Store {
    private final Preferences preferences;

    public FloatingPrefs(Preferences preferences) {
        this.preferences = preferences;
    }
}
