/*
 * Keeps one process-wide wrapper over the default SharedPreferences and reads or writes a single
 * boolean stored under the "enabled" key, which reads as true until it is set.
 */
package tap.lib.rateus.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SharedPrefHolder {

    private static final String ENABLED_KEY = "enabled";

    private static volatile SharedPrefHolder INSTANCE;

    private final SharedPreferences preferences;

    /**
     * Double-checked locking on the volatile INSTANCE creates the instance at most once. Only the
     * first call's context opens the preferences; later arguments are ignored.
     */
    static SharedPrefHolder getInstance(Context context) {
        if(INSTANCE == null) {
            synchronized(SharedPrefHolder.class) {
                if(INSTANCE == null) {
                    INSTANCE = new SharedPrefHolder(context);
                }
            }
        }
        return INSTANCE;
    }

    private SharedPrefHolder(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    boolean getEnabled() {
        return preferences.getBoolean(ENABLED_KEY, true);
    }

    void setEnabled(boolean value) {
        preferences.edit().putBoolean(ENABLED_KEY, value).apply();
    }
}
