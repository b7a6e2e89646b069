/*
 * Wraps the app's default SharedPreferences in typed getters and setters, each keyed by a
 * caller-supplied string. Getters without a default argument fall back to the class constants.
 * Every save goes through apply(), so the next read sees the new value at once while the disk
 * write finishes in the background.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyStorage {
    /**
     * Used by getBoolean(key), so a flag that was never saved reads as true rather than false.
     */
    private static final boolean DEFAULT_BOOL = true;
    public static final int DEFAULT_INT = 0;
    /**
     * Declared as int but widened to -1L when getLong(key) passes it as the default.
     */
    public static final int DEFAULT_LONG = -1;
    public static final String DEFAULT_STRING = "";

    private SharedPreferences preferences;

    @Inject
    public KeyStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, DEFAULT_BOOL);
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, DEFAULT_INT);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, DEFAULT_LONG);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, DEFAULT_STRING);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
