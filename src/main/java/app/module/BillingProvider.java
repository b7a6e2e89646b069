/*
 * Dagger factory for BillingSettings. create() reuses a single lazily held factory, and each get()
 * asks AppDefaults for a new BillingSettings and fails fast if the value is null.
 */
package app.module;

import app.settings.BillingSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingProvider implements Factory<BillingSettings> {
    public static BillingProvider create() {
        return Holder.instance();
    }

    public static BillingSettings provideBillingSettings() {
        // The static form lets generated code obtain the value without going through a factory
        // instance.
        return (BillingSettings) Preconditions.checkNotNullFromProvides(AppDefaults.provideBillingSettings());
    }

    @Override // javax.inject.Provider
    public BillingSettings get() {
        return provideBillingSettings();
    }

    private static abstract class Holder {
        private static final BillingProvider INSTANCE = new BillingProvider();

        static BillingProvider instance() {
            return INSTANCE;
        }
    }
}
