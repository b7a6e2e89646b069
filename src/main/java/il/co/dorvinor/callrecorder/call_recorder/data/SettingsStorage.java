/*
 * Reads three on/off recording switches from the injected Preference store: a master switch, one
 * for incoming calls and one for outgoing calls.
 */
package il.co.dorvinor.callrecorder.call_recorder.data;

import il.co.dorvinor.callrecorder.yoni.libraries.Preference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsStorage {

    private final Preference preference;

    @Inject
    public SettingsStorage(Preference preference) {
        this.preference = preference;
    }

    /**
     * All three getters pass true as the fallback, so a key with no stored value reads as enabled.
     */
    public boolean getAllEnabled() {
        return preference.getBoolean("enable_app", true);
    }

    public boolean getIncomingEnabled() {
        return preference.getBoolean("in_call_record", true);
    }

    public boolean getOutgoingEnabled() {
        return preference.getBoolean("out_call_record", true);
    }
}
