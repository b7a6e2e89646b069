/*
 * Provides a thin typed wrapper over one private SharedPreferences file, which the other storage
 * classes share. Writes use apply, so they reach disk asynchronously while reads see the new value
 * at once; reads of missing keys return the class defaults.
 */
package com.evrimex.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class IAPKeyStorage {

  static final String DEFAULT_STRING = "";
  /**
   * Missing booleans read as true, so UserStorage treats a user with no stored flag as a simple
   * user.
   */
  static final boolean DEFAULT_BOOL = true;
  static final int DEFAULT_INT = 0;
  /**
   * Declared as int but widened to -1L when passed to getLong.
   */
  static final int DEFAULT_LONG = -1;

  private SharedPreferences preferences;

  public IAPKeyStorage(Context context) {
    preferences = context.getSharedPreferences("diapStorage", Context.MODE_PRIVATE);
  }

  public void saveBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean getBoolean(String key) {
    return preferences.getBoolean(key, DEFAULT_BOOL);
  }

  /**
   * Lets a caller choose the fallback when the default of true does not fit.
   */
  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public int getInt(String key) {
    return preferences.getInt(key, DEFAULT_INT);
  }

  public void saveInt(String key, int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public long getLong(String key) {
    return preferences.getLong(key, DEFAULT_LONG);
  }

  public void saveLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public void saveString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public String getString(String key) {
    return preferences.getString(key, DEFAULT_STRING);
  }
}
