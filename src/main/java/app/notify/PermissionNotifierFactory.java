/*
 * Dagger factory that builds a new PermissionNotifier from the provided Context on every get(); no
 * instance is cached.
 */
package app.notify;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionNotifierFactory implements Factory<PermissionNotifier> {
    /**
     * Raw Provider field, though the constructor takes Provider<Context>; get() casts the value
     * back to Context.
     */
    private final Provider contextProvider;

    public PermissionNotifierFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionNotifier get() {
        return provideNotifier((Context) contextProvider.get());
    }

    public static PermissionNotifierFactory create(Provider<Context> contextProvider) {
        return new PermissionNotifierFactory(contextProvider);
    }

    public static PermissionNotifier provideNotifier(Context context) {
        return new PermissionNotifier(context);
    }

}
