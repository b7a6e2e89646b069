/*
 * Dagger factory for BillingManager. It holds one Provider per constructor dependency. On each get
 * it pulls a value from every provider and builds a new manager, so the factory caches nothing.
 * create builds the factory, and newInstance builds a manager from values the caller already has.
 */
package app.billing3;

import app.services.Analytics;
import app.contract.RequestFactory;
import app.contract.ResultListener;
import app.contract.StateProvider;
import app.metadata.MetadataRepository;
import app.purchase.PurchaseController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManagerFactory implements Factory<BillingManager> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<StateProvider> userRepoProvider;

  private final Provider<ResultListener> refresherProvider;

  private final Provider<RequestFactory> productDetailsProviderProvider;

  private final Provider<PurchaseController> purchaseControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<MetadataRepository> metadataRepoProvider;

  public BillingManagerFactory(
      Provider<StateProvider> userRepoProvider,
      Provider<ResultListener> refresherProvider,
      Provider<RequestFactory> productDetailsProviderProvider,
      Provider<PurchaseController> purchaseControllerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MetadataRepository> metadataRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.refresherProvider = refresherProvider;
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.purchaseControllerProvider = purchaseControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.metadataRepoProvider = metadataRepoProvider;
  }

  @Override
  public BillingManager get() {
    // The provider order must match the BillingManager constructor: state, refresher, request
    // factory, purchase controller, analytics, then metadata repository.
    return newInstance(userRepoProvider.get(), refresherProvider.get(), productDetailsProviderProvider.get(), purchaseControllerProvider.get(), analyticsProvider.get(), metadataRepoProvider.get());
  }

  public static BillingManagerFactory create(
      Provider<StateProvider> userRepoProvider,
      Provider<ResultListener> refresherProvider,
      Provider<RequestFactory> productDetailsProviderProvider,
      Provider<PurchaseController> purchaseControllerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MetadataRepository> metadataRepoProvider) {
    // Only wraps the providers; no dependency is resolved until get is called.
    return new BillingManagerFactory(userRepoProvider, refresherProvider, productDetailsProviderProvider, purchaseControllerProvider, analyticsProvider, metadataRepoProvider);
  }

  public static BillingManager newInstance(StateProvider userRepo, ResultListener refresher,
      RequestFactory productDetailsProvider, PurchaseController purchaseController,
      Analytics analytics, MetadataRepository metadataRepo) {
    // Skips the providers for callers that already hold every dependency.
    return new BillingManager(userRepo, refresher, productDetailsProvider, purchaseController, analytics, metadataRepo);
  }
}
