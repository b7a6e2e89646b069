/*
 * Dagger factory for the ThemeConfig. create() returns one shared instance, and get() builds the
 * default config through ThemeProviders.createDefaultConfig on every call.
 */
package app.module;

import config.ThemeConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<ThemeConfig> {
    public static ConfigProvider create() {
        return Holder.instance();
    }

    public static ThemeConfig provideThemeConfig() {
        // Null-checked here so that a null config never reaches SettingsProvider, which reads
        // minSdk from it.
        return (ThemeConfig) Preconditions.checkNotNullFromProvides(ThemeProviders.createDefaultConfig());
    }

    @Override // javax.inject.Provider
    public ThemeConfig get() {
        return provideThemeConfig();
    }

    private static abstract class Holder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();

        static ConfigProvider instance() {
            return INSTANCE;
        }
    }
}
