/*
 * Keeps one process-wide wrapper around the default shared preferences and exposes a single
 * boolean flag stored under the key "enabled".
 */
package app.rateus.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class AppPrefs {

    private final SharedPreferences prefs;
    private static volatile AppPrefs INSTANCE;


    private AppPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; only the context from
     * the first call is used, and later ones are ignored.
     */
    static AppPrefs getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppPrefs.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppPrefs(context);
                }
            }
        }
        return INSTANCE;
    }

    boolean isEnabled() {
        // Returns true when the key has never been written.
        return prefs.getBoolean("enabled", true);
    }

    void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
