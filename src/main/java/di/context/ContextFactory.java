/*
 * Supplies a WhitelistDatabase for injection: get takes a Context from the provider, delegates to
 * ContextModule, then rejects a null result.
 */
package di.context;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.notify.WhitelistDatabase;

public final class ContextFactory implements Factory<WhitelistDatabase> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WhitelistDatabase get() {
        return provideContextHelper(contextProvider.get());
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null; otherwise
     * the module's new object is returned unchanged.
     */
    public static WhitelistDatabase provideContextHelper(Context context) {
        return Preconditions.checkNotNullFromProvides(ContextModule.provideContextHelper(context));
    }
}
