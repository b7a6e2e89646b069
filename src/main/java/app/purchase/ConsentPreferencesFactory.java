/*
 * Dagger factory that builds a ConsentPreferences from the PreferenceStore its provider returns on
 * each get call, so every call gives a new wrapper over that store. The static create and
 * newInstance let component code build the factory or the object directly.
 */
package app.purchase;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;

import javax.inject.Provider;

public final class ConsentPreferencesFactory implements Factory<ConsentPreferences> {
    private final Provider<PreferenceStore> preferencesProvider;

    public ConsentPreferencesFactory(Provider<PreferenceStore> provider) {
        this.preferencesProvider = provider;
    }

    public static ConsentPreferencesFactory create(Provider<PreferenceStore> provider) {
        return new ConsentPreferencesFactory(provider);
    }

    public static ConsentPreferences newInstance(PreferenceStore preferenceStore) {
        return new ConsentPreferences(preferenceStore);
    }

    @Override
    public ConsentPreferences get() {
        return newInstance((PreferenceStore) this.preferencesProvider.get());
    }
}
