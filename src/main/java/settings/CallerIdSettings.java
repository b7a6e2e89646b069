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

    public void setEnabled(boolean enabled) {
        preferences.putBoolean2("caller_id_enabled", enabled);
    }

    /** Marks the caller-ID onboarding as shown, whichever choice the user made. */
    public void setCallerIdSuggested(boolean suggested) {
        preferences.putBoolean2("caller_id_suggested", suggested);
    }
}
