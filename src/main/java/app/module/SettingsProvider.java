/*
 * Builds ThemeSettings from two injected providers, one for the Context and one for the
 * ThemeConfig. get() resolves both and passes them to ThemeProviders.createThemeSettings, which
 * reads the resource colors and compares the running SDK level with the config.
 */
package app.module;

import android.content.Context;

import config.ThemeConfig;
import config.ThemeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsProvider implements Factory<ThemeSettings> {
    private final Provider configProvider;
    private final Provider contextProvider;

    /**
     * Providers are taken context first and config second, and create() keeps that order; passing
     * them swapped would fail at the casts in get().
     */
    public SettingsProvider(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static SettingsProvider create(Provider contextProvider, Provider configProvider) {
        return new SettingsProvider(contextProvider, configProvider);
    }

    public static ThemeSettings provideThemeSettings(Context context, ThemeConfig themeConfig) {
        return (ThemeSettings) Preconditions.checkNotNullFromProvides(ThemeProviders.createThemeSettings(context, themeConfig));
    }

    @Override // javax.inject.Provider
    public ThemeSettings get() {
        // Both dependencies are resolved on every call, and the resulting settings are not cached.
        return provideThemeSettings((Context) this.contextProvider.get(), (ThemeConfig) this.configProvider.get());
    }
}
