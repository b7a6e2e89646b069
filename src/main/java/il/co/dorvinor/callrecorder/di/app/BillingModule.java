/*
 * Maps six subscription-related interfaces onto the single BillingManager class, and maps
 * UserListener onto UserRepository. Each @Singleton @Binds caches its own result. The six
 * interfaces therefore share one BillingManager only if BillingManager is itself scoped as a
 * singleton.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.Binds;

import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.BillingInitReader;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.BillingInitWriter;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.CountryTypeProvider;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SkuDetailsProvider;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SubscriptionCache;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SubscriptionManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.BillingManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository;

import javax.inject.Singleton;

/**
 * Binds billing datasource.
 */
@dagger.Module
public abstract class BillingModule {

    @Binds
    @Singleton
    public abstract BillingInitReader provideBillingInitReader(BillingManager manager);

    @Binds
    @Singleton
    public abstract BillingInitWriter provideBillingInitWriter(BillingManager manager);

    @Binds
    @Singleton
    public abstract SkuDetailsProvider provideSkuDetailsProvider(BillingManager manager);

    @Binds
    @Singleton
    public abstract CountryTypeProvider provideSubInternalProvider(BillingManager manager);

    @Binds
    @Singleton
    public abstract SubscriptionCache provideSubscriptionCache(BillingManager manager);

    @Binds
    @Singleton
    public abstract SubscriptionManager provideSubscriptionManager(BillingManager manager);

    /**
     * UserListener is satisfied by UserRepository, which likewise needs an injectable constructor
     * or a binding of its own.
     */
    @Binds
    @Singleton
    public abstract UserListener provideUserListener(UserRepository repository);

}
