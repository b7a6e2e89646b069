/*
 * Keeps one persisted flag, "autostart_requested": isRequested reads it with false as the default,
 * and markRequested sets it to true; nothing here clears it.
 */
package od;

import app.records.Preferences;

public class AutoStartPrefs {
    private final Preferences preferences;

    public AutoStartPrefs(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean isRequested() {
        return this.preferences.getBooleanOr("autostart_requested", false);
    }

    public void markRequested() {
        this.preferences.putBoolean2("autostart_requested", true);
    }
}
