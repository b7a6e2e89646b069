/*
 * Holds an injected Preferences object in a private field set once at construction.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import app.records.Preferences;

public class PreferencesWrapper {

    private final Preferences preferences;

    public PreferencesWrapper(Preferences preferences) {
        this.preferences = preferences;
    }
}
