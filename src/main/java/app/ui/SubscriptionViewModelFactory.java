/*
 * Dagger factory that builds a SubscriptionViewModel from six providers. create only stores the
 * providers. Each get call pulls one value from every provider, casts it to the type newInstance
 * expects and constructs a new view model. newInstance can also be called directly with ready
 * dependencies.
 */
package app.ui;

import dagger.internal.Factory;

import app.contract.ActivityLauncher;
import app.contract.DataSource;
import app.contract.RequestFactory;

import app.purchase.ConsentPreferences;
import app.purchase.SubProductRepository;

import app.ScreenRouter;

import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.SubscriptionViewModel;

import javax.inject.Provider;

public final class SubscriptionViewModelFactory implements Factory<SubscriptionViewModel> {
    private final Provider billingHelper;
    private final Provider configRepository;
    private final Provider productRepository;
    private final Provider resourceProvider;
    private final Provider screenRouter;
    private final Provider subscriptionManager;

    /**
     * Argument position matters: the first through sixth providers must supply ActivityLauncher,
     * RequestFactory, SubProductRepository, DataSource, ScreenRouter and ConsentPreferences. get
     * casts them in that order, so a provider of the wrong type fails with ClassCastException.
     */
    public SubscriptionViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.billingHelper = provider;
        this.configRepository = provider2;
        this.productRepository = provider3;
        this.resourceProvider = provider4;
        this.screenRouter = provider5;
        this.subscriptionManager = provider6;
    }

    public static SubscriptionViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SubscriptionViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SubscriptionViewModel newInstance(ActivityLauncher billingHelper, RequestFactory configRepository, SubProductRepository productRepository, DataSource resourceProvider, ScreenRouter screenRouter, ConsentPreferences subscriptionManager) {
        // Each call builds a new SubscriptionViewModel; nothing here caches or reuses instances.
        return new SubscriptionViewModel(billingHelper, configRepository, productRepository, resourceProvider, screenRouter, subscriptionManager);
    }

    @Override
    public SubscriptionViewModel get() {
        // Every provider is queried on each call, so whether dependencies are shared between view
        // models depends on how each provider is scoped.
        return newInstance((ActivityLauncher) this.billingHelper.get(), (RequestFactory) this.configRepository.get(), (SubProductRepository) this.productRepository.get(), (DataSource) this.resourceProvider.get(), (ScreenRouter) this.screenRouter.get(), (ConsentPreferences) this.subscriptionManager.get());
    }
}
