/*
 * Dagger factory for PreferencesWrapper. create wraps a Preferences provider, get pulls a value
 * from it on every call and builds a new wrapper, and newInstance builds one from a Preferences
 * value the caller already has.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import app.records.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesWrapper_Factory implements Factory<PreferencesWrapper> {
    private final Provider<Preferences> preferencesProvider;

    public PreferencesWrapper_Factory(Provider<Preferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesWrapper_Factory create(Provider<Preferences> preferencesProvider) {
        return new PreferencesWrapper_Factory(preferencesProvider);
    }

    public static PreferencesWrapper newInstance(Preferences preferences) {
        return new PreferencesWrapper(preferences);
    }

    @Override
    public PreferencesWrapper get() {
        return newInstance((Preferences)this.preferencesProvider.get()
        );
    }
}
