/*
 * Reads and writes two app flags, "enable_app" and "first_open_app", through the Preference from
 * AppComponent, both defaulting to true. Reading "enable_app" falls back to true on any exception.
 * Writing it happens on a new thread, so updateEnableApp returns before the value is stored.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import il.co.dorvinor.callrecorder.di.app.AppComponent;

public class UpdatePreference {

    private Preference preference;

    public UpdatePreference() {
        this.preference = AppComponent.get().preferences();
    }

    public boolean getAppEnable() {
        boolean status = true;
        try {
            status = this.preference.getBoolean("enable_app", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public boolean getFirstOpen() {
        return this.preference.getBoolean("first_open_app", true);
    }

    public void setFirstOpen() {
        this.preference.putBoolean("first_open_app", false);
    }

    public void updateEnableApp(boolean status) {
        // A getAppEnable call right after this may still see the old value, because the write runs
        // on a separate thread.
        new Thread(() -> {
            try {
                this.preference.putBoolean("enable_app", status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
