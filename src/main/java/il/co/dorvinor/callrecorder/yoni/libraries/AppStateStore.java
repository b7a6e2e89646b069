/*
 * Keeps two app-wide flags in a preference store fetched from the main DI component at
 * construction: a first-launch marker and an enabled switch, each reading true when unset.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import app.di5.SubscriptionService;

public class AppStateStore {

    private PreferenceStore settings = SubscriptionService.INSTANCE.getMainComponent().getPreferenceStore();

    public boolean isFirstOpen() {
        return settings.getBoolean("first_open_app", true);
    }

    public void markFirstOpenDone() {
        settings.putBoolean("first_open_app", false);
    }

    private void saveAppEnabled(boolean isEnabled) {
        try {
            settings.putBoolean("enable_app", isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAppEnabled() {
        try {
            return settings.getBoolean("enable_app", true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void setAppEnabled(boolean isEnabled) {
        // Writes on a new thread and returns at once, so isAppEnabled called right after may still
        // see the old value.
        new Thread(() -> saveAppEnabled(isEnabled)).start();
    }


}
