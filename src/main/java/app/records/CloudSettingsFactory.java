/*
 * Dagger factory that builds a CloudSettings around the Preferences its provider returns. get asks
 * the provider each time and wraps the result in a new CloudSettings.
 */
package app.records;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudSettingsFactory implements Factory<CloudSettings> {
    private final Provider<Preferences> provider;

    public CloudSettingsFactory(Provider<Preferences> provider) {
        this.provider = provider;
    }

    public static CloudSettingsFactory create(Provider<Preferences> provider) {
        return new CloudSettingsFactory(provider);
    }

    public static CloudSettings newInstance(Preferences preferences) {
        return new CloudSettings(preferences);
    }

    @Override
    public CloudSettings get() {
        return newInstance(provider.get());
    }
}
