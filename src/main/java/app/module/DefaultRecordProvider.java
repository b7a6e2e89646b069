/*
 * Dagger factory for the default record TimedValue. create() returns a single shared factory, and
 * get() obtains a fresh value from AppDefaults, with Dagger's null check applied on each call.
 */
package app.module;

import app.compat.TimedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultRecordProvider implements Factory<TimedValue> {
    public static DefaultRecordProvider create() {
        return Holder.instance();
    }

    public static TimedValue provideRecordDefaults() {
        // Each call builds a new object, so callers do not share mutable state through this
        // binding.
        return (TimedValue) Preconditions.checkNotNullFromProvides(AppDefaults.provideRecordDefaults());
    }

    @Override // javax.inject.Provider
    public TimedValue get() {
        return provideRecordDefaults();
    }

    private static abstract class Holder {
        private static final DefaultRecordProvider INSTANCE = new DefaultRecordProvider();

        static DefaultRecordProvider instance() {
            return INSTANCE;
        }
    }
}
