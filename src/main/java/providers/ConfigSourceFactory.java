package providers;

import app.timing.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigSourceFactory implements Factory<ConfigSource> {
    private final Provider<SettingsRepository> settingsProvider;

    public ConfigSourceFactory(Provider<SettingsRepository> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ConfigSource get() {
        return newInstance(settingsProvider.get());
    }

    public static ConfigSourceFactory create(Provider<SettingsRepository> settingsProvider) {
        return new ConfigSourceFactory(settingsProvider);
    }

    public static ConfigSource newInstance(SettingsRepository settings) {
        return new ConfigSource(settings);
    }
}
