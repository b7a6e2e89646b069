package configs;

import app.services.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import providers.ConfigSource;

public final class ConfigFactory implements Factory<Config> {
    private final Provider<ConfigSource> sourceProvider;

    public ConfigFactory(Provider<ConfigSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Config get() {
        return newInstance(sourceProvider.get());
    }

    public static ConfigFactory create(Provider<ConfigSource> sourceProvider) {
        return new ConfigFactory(sourceProvider);
    }

    public static Config newInstance(ConfigSource source) {
        return new BillingConfig(source);
    }
}
