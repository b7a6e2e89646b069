package preferences;

import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;

/**
 * The recording switches from Settings; each defaults to on.
 */
public class SettingsStore {
    private final PreferenceStore preferences;

    public SettingsStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public boolean isRecordingEnabled() {
        return preferences.getBoolean("enable_app", true);
    }

    public boolean isRecordIncoming() {
        return preferences.getBoolean("in_call_record", true);
    }

    public boolean isRecordOutgoing() {
        return preferences.getBoolean("out_call_record", true);
    }
}
