/*
 * Thin wrapper over the default SharedPreferences for the given Context, storing ints and strings
 * under keys chosen by the caller.
 */
package com.eltaria.handler.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

final class KeyStorage {
    private SharedPreferences preferences;

    @Inject
    public KeyStorage(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveInt(String key, int value) {
        // apply() updates memory at once and writes to disk asynchronously, so a following read
        // sees the new value, but a crash may lose it.
        preferences.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
