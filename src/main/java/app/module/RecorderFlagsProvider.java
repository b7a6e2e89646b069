/*
 * Dagger factory for the recorder BooleanHolder. create() returns one shared factory, and each
 * get() returns a fresh holder from AppDefaults after Dagger's null check.
 */
package app.module;

import app.compat.BooleanHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecorderFlagsProvider implements Factory {
    public static RecorderFlagsProvider create() {
        return Holder.instance();
    }

    public static BooleanHolder provideRecorderFlags() {
        // The cast matches what AppDefaults.provideRecorderFlags returns.
        return (BooleanHolder) Preconditions.checkNotNullFromProvides(AppDefaults.provideRecorderFlags());
    }

    @Override // javax.inject.Provider
    public BooleanHolder get() {
        return provideRecorderFlags();
    }

    private static abstract class Holder {
        private static final RecorderFlagsProvider INSTANCE = new RecorderFlagsProvider();

        static RecorderFlagsProvider instance() {
            return INSTANCE;
        }
    }
}
