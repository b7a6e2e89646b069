package app.billing3;

import android.content.Context;

import app.metadata.MetadataRepository;
import app.services.Analytics;
import app.services.Config;
import app.services.Crashlytics;
import app.services.Disabler;
import app.services.PurchaseListener;

import dagger.internal.Factory;

import iap.BehaviorStorage;
import iap.LocalCache;

import javax.inject.Provider;

public final class BillingServiceFactory implements Factory<BillingFacade> {
    private final Provider<Context> contextProvider;
    private final Provider<LocalCache> localStorageProvider;
    private final Provider<BehaviorStorage> behaviorStorageProvider;
    private final Provider<Config> configProvider;
    private final Provider<Crashlytics> crashlyticsProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Disabler> disablerProvider;
    private final Provider<PurchaseListener> purchaseListenerProvider;
    private final Provider<MetadataRepository> metadataRepoProvider;

    public BillingServiceFactory(Provider<Context> contextProvider, Provider<LocalCache> localStorageProvider,
            Provider<BehaviorStorage> behaviorStorageProvider, Provider<Config> configProvider,
            Provider<Crashlytics> crashlyticsProvider, Provider<Analytics> analyticsProvider,
            Provider<Disabler> disablerProvider, Provider<PurchaseListener> purchaseListenerProvider,
            Provider<MetadataRepository> metadataRepoProvider) {
        this.contextProvider = contextProvider;
        this.localStorageProvider = localStorageProvider;
        this.behaviorStorageProvider = behaviorStorageProvider;
        this.configProvider = configProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.analyticsProvider = analyticsProvider;
        this.disablerProvider = disablerProvider;
        this.purchaseListenerProvider = purchaseListenerProvider;
        this.metadataRepoProvider = metadataRepoProvider;
    }

    @Override
    public BillingFacade get() {
        return newInstance(contextProvider.get(), localStorageProvider.get(), behaviorStorageProvider.get(),
                configProvider.get(), crashlyticsProvider.get(), analyticsProvider.get(), disablerProvider.get(),
                purchaseListenerProvider.get(), metadataRepoProvider.get());
    }

    public static BillingServiceFactory create(Provider<Context> contextProvider, Provider<LocalCache> localStorageProvider,
            Provider<BehaviorStorage> behaviorStorageProvider, Provider<Config> configProvider,
            Provider<Crashlytics> crashlyticsProvider, Provider<Analytics> analyticsProvider,
            Provider<Disabler> disablerProvider, Provider<PurchaseListener> purchaseListenerProvider,
            Provider<MetadataRepository> metadataRepoProvider) {
        return new BillingServiceFactory(contextProvider, localStorageProvider, behaviorStorageProvider, configProvider,
                crashlyticsProvider, analyticsProvider, disablerProvider, purchaseListenerProvider, metadataRepoProvider);
    }

    public static BillingFacade newInstance(Context context, LocalCache localStorage, BehaviorStorage behaviorStorage,
            Config config, Crashlytics crashlytics, Analytics analytics, Disabler disabler,
            PurchaseListener purchaseListener, MetadataRepository metadataRepo) {
        return new BillingFacade(context, localStorage, behaviorStorage, config, crashlytics, analytics, disabler,
                purchaseListener, metadataRepo);
    }
}
