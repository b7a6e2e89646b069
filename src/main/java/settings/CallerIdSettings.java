package settings;

import app.records.Preferences;

/**
 * Whether caller ID is switched on.
 */
public class CallerIdSettings {
    private final Preferences preferences;

    public CallerIdSettings(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        return preferences.getBooleanOr("caller_id_enabled", false);
    }
}
