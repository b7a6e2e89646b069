package app.callerid;

import app.records.Preferences;

/**
 * Caller-ID settings kept in the preferences: whether lookups are limited.
 */
public final class CallerIdConfigHolder {
    private static final String KEY_LIMIT_ENABLED = "caller_id_limit_enabled";

    private final Preferences preferences;

    public CallerIdConfigHolder(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean isLimitEnabled() {
        return preferences.getBooleanOr(KEY_LIMIT_ENABLED, false);
    }
}
