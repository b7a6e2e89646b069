/*
 * Thin wrapper over the default SharedPreferences; each put opens its own edit.
 */
package app.callstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getInt(String str, int defVal) {
        return this.prefs.getInt(str, defVal);
    }

    public final String getString(String str, String defVal) {
        return this.prefs.getString(str, defVal);
    }

    public final void putInt(String str, int i) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put sees the new value.
        this.prefs.edit().putInt(str, i).apply();
    }

    public final void putString(String str, String str2) {
        this.prefs.edit().putString(str, str2).apply();
    }
}
