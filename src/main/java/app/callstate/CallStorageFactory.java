/*
 * Dagger-style factory that builds a new CallStorage from the provided Context on each get; every
 * instance reads and writes the same default preferences, so they all see the same call data.
 */
package app.callstate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallStorageFactory implements Factory {
    private final Provider contextProvider;

    public CallStorageFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CallStorageFactory create(Provider provider) {
        return new CallStorageFactory(provider);
    }

    public static CallStorage newInstance(Context context) {
        return new CallStorage(context);
    }

    @Override
    public CallStorage get() {
        return newInstance((Context) contextProvider.get());
    }
}
