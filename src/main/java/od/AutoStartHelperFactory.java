/*
 * Dagger factory that builds a new AutoStartHelper from the Context its provider supplies;
 * newInstance lets generated code construct one directly.
 */
package od;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoStartHelperFactory implements Factory {
    private final Provider provider;

    public AutoStartHelperFactory(Provider provider) {
        this.provider = provider;
    }

    public static AutoStartHelperFactory create(Provider provider) {
        return new AutoStartHelperFactory(provider);
    }

    @Override // javax.inject.Provider
    public AutoStartHelper get() {
        // Nothing is cached, so every get creates a separate helper. The cast requires the
        // provider to yield a Context.
        return newInstance((Context) this.provider.get());
    }

    public static AutoStartHelper newInstance(Context context) {
        return new AutoStartHelper(context);
    }
}
