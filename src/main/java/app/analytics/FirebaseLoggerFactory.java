/*
 * Dagger factory that constructs a fresh FirebaseLogger on every get(), resolving the Context from
 * its provider first. Because construction enables collection, each call repeats that step.
 */
package app.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseLoggerFactory implements Factory<FirebaseLogger> {
    private final Provider provider;

    public FirebaseLoggerFactory(Provider provider) {
        this.provider = provider;
    }

    public static FirebaseLoggerFactory create(Provider provider) {
        return new FirebaseLoggerFactory(provider);
    }

    public static FirebaseLogger createFirebaseLogger(Context context) {
        return new FirebaseLogger(context);
    }

    @Override // javax.inject.Provider
    public FirebaseLogger get() {
        return createFirebaseLogger((Context) this.provider.get());
    }
}
