/*
 * Dagger factory for the app info StringPair. create() returns one shared factory, and each get()
 * fetches a new value from AppDefaults, passing it through Dagger's null check before returning
 * it.
 */
package app.module;

import app.compat.StringPair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfoProvider implements Factory<StringPair> {
    public static AppInfoProvider create() {
        return Holder.instance();
    }

    public static StringPair provideAppInfo() {
        // Throws instead of letting a null from a non-nullable provides method reach injection
        // sites.
        return (StringPair) Preconditions.checkNotNullFromProvides(AppDefaults.provideAppInfo());
    }

    @Override // javax.inject.Provider
    public StringPair get() {
        return provideAppInfo();
    }

    private static abstract class Holder {
        private static final AppInfoProvider INSTANCE = new AppInfoProvider();

        static AppInfoProvider instance() {
            return INSTANCE;
        }
    }
}
