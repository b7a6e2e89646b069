/*
 * Dagger factory that builds a new FacebookLogger on each get(), taking the Context from the
 * injected provider. The static create method wraps a provider, and createFacebookLogger serves
 * direct construction.
 */
package app.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLoggerFactory implements Factory<FacebookLogger> {
    private final Provider provider;

    public FacebookLoggerFactory(Provider provider) {
        this.provider = provider;
    }

    public static FacebookLoggerFactory create(Provider provider) {
        return new FacebookLoggerFactory(provider);
    }

    public static FacebookLogger createFacebookLogger(Context context) {
        return new FacebookLogger(context);
    }

    @Override // javax.inject.Provider
    public FacebookLogger get() {
        // Nothing is cached, so every call yields a separate logger.
        return createFacebookLogger((Context) this.provider.get());
    }
}
