/*
 * Dagger factory that wraps the Preferences from its provider in a new AutoStartPrefs on each get
 * call, so all instances share the same stored flag.
 */
package od;

import app.records.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoStartPrefsFactory implements Factory {
    private final Provider provider;

    public AutoStartPrefsFactory(Provider provider) {
        this.provider = provider;
    }

    public static AutoStartPrefsFactory create(Provider provider) {
        return new AutoStartPrefsFactory(provider);
    }

    @Override // javax.inject.Provider
    public AutoStartPrefs get() {
        // The cast requires the provider to yield app.records.Preferences.
        return newInstance((Preferences) this.provider.get());
    }

    public static AutoStartPrefs newInstance(Preferences preferences) {
        return new AutoStartPrefs(preferences);
    }
}
