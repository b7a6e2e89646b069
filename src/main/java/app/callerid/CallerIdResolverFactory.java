/*
 * Dagger factory that builds a CallerIdResolver from seven providers. create and the constructor
 * only keep the providers; get asks each for its value and passes the results to newInstance,
 * which calls the resolver constructor in the same order.
 */
package app.callerid;

import android.content.Context;

import cache.CallerIdCache;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;
import od.PermissionsHelper;
import app.timing.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallerIdResolverFactory implements Factory<CallerIdResolver> {
    private final Provider contextProvider;
    private final Provider requestSourceProvider;
    private final Provider limiterProvider;
    private final Provider contactStoreProvider;
    private final Provider responseSourceProvider;
    /**
     * Supplies the PermissionsHelper argument, whatever its name suggests.
     */
    private final Provider resolverProvider;
    private final Provider cacheStoreProvider;

    /**
     * Providers are raw, so their types are checked only when get casts their values.
     */
    public CallerIdResolverFactory(Provider contextProvider, Provider requestSourceProvider, Provider limiterProvider, Provider contactStoreProvider, Provider responseSourceProvider, Provider resolverProvider, Provider cacheStoreProvider) {
        this.contextProvider = contextProvider;
        this.requestSourceProvider = requestSourceProvider;
        this.limiterProvider = limiterProvider;
        this.contactStoreProvider = contactStoreProvider;
        this.responseSourceProvider = responseSourceProvider;
        this.resolverProvider = resolverProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    public static CallerIdResolverFactory create(Provider contextProvider, Provider requestSourceProvider, Provider limiterProvider, Provider contactStoreProvider, Provider responseSourceProvider, Provider resolverProvider, Provider cacheStoreProvider) {
        return new CallerIdResolverFactory(contextProvider, requestSourceProvider, limiterProvider, contactStoreProvider, responseSourceProvider, resolverProvider, cacheStoreProvider);
    }

    /**
     * Builds a resolver straight from resolved dependencies, bypassing the providers.
     */
    public static CallerIdResolver newInstance(Context context, IdentifyApi requestSource, CallerIdPolicy limiter, CallerIdCache contactStore, SettingsRepository responseSource, PermissionsHelper permissionsHelper, ContactsCacheStore cacheStore) {
        return new CallerIdResolver(context, requestSource, limiter, contactStore, responseSource, permissionsHelper, cacheStore);
    }

    /**
     * Each call builds a new CallerIdResolver; a provider returning the wrong type fails here with
     * ClassCastException.
     */
    public CallerIdResolver get() {
        return newInstance((Context)this.contextProvider.get(), (IdentifyApi)this.requestSourceProvider.get(), (CallerIdPolicy)this.limiterProvider.get(), (CallerIdCache)this.contactStoreProvider.get(), (SettingsRepository)this.responseSourceProvider.get(), (PermissionsHelper)this.resolverProvider.get(), (ContactsCacheStore)this.cacheStoreProvider.get());
    }
}
