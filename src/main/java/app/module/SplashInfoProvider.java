/*
 * Dagger factory for the splash TypeRange. create() returns a single factory held in a nested
 * class, and get() fetches a new value from AppDefaults after Dagger's null check.
 */
package app.module;

import app.compat.TypeRange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashInfoProvider implements Factory {
    public static SplashInfoProvider create() {
        return Holder.instance();
    }

    public static TypeRange provideSplashInfo() {
        // Throws on null instead of handing a null splash target to injection sites.
        return (TypeRange) Preconditions.checkNotNullFromProvides(AppDefaults.provideSplashInfo());
    }

    @Override // javax.inject.Provider
    public TypeRange get() {
        return provideSplashInfo();
    }

    private static abstract class Holder {
        private static final SplashInfoProvider INSTANCE = new SplashInfoProvider();

        static SplashInfoProvider instance() {
            return INSTANCE;
        }
    }
}
