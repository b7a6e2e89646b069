/*
 * Wraps the app's default SharedPreferences with fixed defaults: true for booleans, 0 for ints and
 * an empty string for strings. Writes use apply, which updates memory at once and saves to disk in
 * the background.
 */
package app.records;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences
{
	private SharedPreferences preferences;

	public Preferences(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBoolean(String key)
	{
		// A key that was never stored reads as true, not false.
		return getBooleanOr(key, true);
	}

	public boolean getBooleanOr(String key, boolean defaultValue)
	{
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key)
	{
		return getIntOr(key, 0);
	}

	public int getIntOr(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}

	public String getString(String key)
	{
		// A missing key returns an empty string rather than null.
		return preferences.getString(key, "");
	}

	public void putBoolean2(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putInt2(String key, int value)
	{
		preferences.edit().putInt(key, value).apply();
	}

	public void putString2(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}
}
