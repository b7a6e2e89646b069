/*
 * Persists two flags in the app's default shared preferences, one for each dialog. A stored true
 * means the dialog is suppressed. A missing key reads as false, so each dialog can show until its
 * setter stores true.
 */
package com.jalvolin.bad_device.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvolin.bad_device.di.BadDevice;

import javax.inject.Inject;

@BadDevice
public final class BadDeviceStorage {
    private static final String BAD_DEV_SHOW_AGAIN = "bad_dev_show_again";
    private static final String SPEAKER_SHOW_AGAIN = "speaker_show_again";

    private final SharedPreferences sharedPreferences;

    @Inject
    public BadDeviceStorage(Context context) {
        // Uses the default preferences file of the given context, so the keys share that file with
        // any other default-preference data in the app.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isBadDevNotShowAgain() {
        return sharedPreferences.getBoolean(BAD_DEV_SHOW_AGAIN, false);
    }

    public boolean isSpeakerNotShowAgain() {
        return sharedPreferences.getBoolean(SPEAKER_SHOW_AGAIN, false);
    }

    public void setBadDevNotShowAgain(boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        sharedPreferences.edit().putBoolean(BAD_DEV_SHOW_AGAIN, value).apply();
    }

    public void setSpeakerNotShowAgain(boolean value) {
        sharedPreferences.edit().putBoolean(SPEAKER_SHOW_AGAIN, value).apply();
    }
}
