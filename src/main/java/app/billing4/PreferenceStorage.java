/*
 * Wraps one private SharedPreferences file per app package with typed string and boolean reads and
 * writes. The static $default helpers let a caller omit the default, and they fall back to "" or
 * false when mask bit 2 is set.
 */
package app.billing4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

public final class PreferenceStorage {
  private final SharedPreferences preferences;

  public PreferenceStorage(Context context) {
    String preferencesName = String.format("%s.iap.internal.preferences", Arrays.copyOf(new Object[]{context.getPackageName()}, 1));
    // Mode 0 is MODE_PRIVATE, and the file name is the package name followed by
    // ".iap.internal.preferences".
    SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, 0);
    this.preferences = sharedPreferences;
  }

  // Bit 2 of the mask marks an omitted default value.
  public static boolean getBoolean$default(PreferenceStorage preferenceStorage, String key, boolean defaultValue, int mask, Object marker) {
    if ((mask & 2) != 0) {
      defaultValue = false;
    }
    return preferenceStorage.getBoolean(key, defaultValue);
  }

  /**
   * This follows the same rule as the boolean helper. Mask 2 replaces any passed default with "",
   * while mask 0 keeps the caller's value.
   */
  public static String getString$default(PreferenceStorage preferenceStorage, String key, String defaultValue, int mask, Object marker) {
    if ((mask & 2) != 0) {
      defaultValue = "";
    }
    return preferenceStorage.getString(key, defaultValue);
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    return this.preferences.getBoolean(key, defaultValue);
  }

  public final String getString(String key, String defaultValue) {
    return this.preferences.getString(key, defaultValue);
  }

  public final void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean(key, value);
    // apply() updates the in-memory values at once and writes to disk in the background, so a read
    // right after it already sees the new value.
    editor.apply();
  }

  public final void putString(String key, String value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putString(key, value);
    editor.apply();
  }
}
