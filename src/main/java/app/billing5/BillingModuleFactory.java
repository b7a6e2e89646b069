/*
 * Dagger factory for BillingModule that pulls the SettingsRepository from its provider on each
 * get. Each call returns a new module around whatever repository the provider hands out.
 */
package app.billing5;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.timing.SettingsRepository;

public final class BillingModuleFactory implements Factory<BillingModule> {
    private final Provider<SettingsRepository> provider;

    public BillingModuleFactory(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static BillingModuleFactory create(Provider<SettingsRepository> provider) {
        return new BillingModuleFactory(provider);
    }

    public static BillingModule newInstance(SettingsRepository settingsRepository) {
        return new BillingModule(settingsRepository);
    }

    @Override
    public BillingModule get() {
        return newInstance(provider.get());
    }
}
