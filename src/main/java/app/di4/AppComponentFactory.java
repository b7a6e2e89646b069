/*
 * Builds an AppComponent from a BillingComponent. The builder checks that the dependency was
 * supplied, then the implementation wires a provider graph once in initialize and serves every
 * accessor from it. Leaf providers forward to the BillingComponent and reject null results.
 * Derived providers are wrapped in DoubleCheck so each is created at most once per component and
 * then shared. Five accessors cast one cached billing service object to different interfaces, so
 * that object must implement all five; the sixth casts the cached manager built on top of it.
 */
package app.di4;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.billing.di.BillingComponent;
import app.billing3.BillingManagerFactory;
import app.billing3.BillingServiceFactory;
import app.contract.ActivityCallbacks;
import app.contract.ActivityLauncher;
import app.contract.DataSource;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.contract.StateProvider;

import app.billing4.MetadataStoreFactory;
import app.billing4.PreferenceStorageFactory;

import purchases.BillingClientFactory;

import app.services.Analytics;
import app.services.Config;
import app.services.Crashlytics;
import app.services.Disabler;
import app.services.PurchaseListener;

public abstract class AppComponentFactory {
  public static AppComponent.ComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.ComponentBuilder {
    private BillingComponent appComponent;

    @Override
    public Builder appComponent(BillingComponent appComponent) {
      // Rejects null at once, so the error points at this call rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, BillingComponent.class);
      return new Dagger4AppComponentImpl(appComponent);
    }
  }

  private static final class Dagger4AppComponentImpl implements AppComponent {
    private final Dagger4AppComponentImpl dagger4AppComponentImpl = this;

    private Provider contextProvider;

    private Provider bindContextProvider;

    private Provider provideAuthServiceProvider;

    private Provider configProvider;

    private Provider crashReporterProvider;

    private Provider analyticsProvider;

    private Provider disablerProvider;

    private Provider purchaseListenerProvider;

    private Provider provideBillingClientProvider;

    private Provider billingServiceProvider;

    private Provider wrappedProvider;

    private Dagger4AppComponentImpl(BillingComponent appComponent) {

      initialize(appComponent);

    }

    /**
     * Order matters: each provider field is assigned before any factory that takes it is created,
     * because factories capture the Provider reference when created, and reordering would hand
     * them null. Leaf providers are not cached, so each get() asks the BillingComponent again.
     */
    private void initialize(final BillingComponent appComponent) {
      this.contextProvider = new ContextProvider(appComponent);

      // DoubleCheck keeps the first result, so preference storage is built once from the context
      // and reused.
      this.bindContextProvider = DoubleCheck.provider(PreferenceStorageFactory.create(contextProvider));

      // The metadata store is built from the cached preference storage and is cached itself.
      this.wrappedProvider = DoubleCheck.provider(MetadataStoreFactory.create(bindContextProvider));

      this.configProvider = new ConfigProvider(appComponent);
      this.crashReporterProvider = new CrashReporterProvider(appComponent);
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      this.disablerProvider = new DisablerProvider(appComponent);
      this.purchaseListenerProvider = new PurchaseListenerProvider(appComponent);

      // The billing client is built from that same cached metadata store instance.
      this.provideBillingClientProvider = DoubleCheck.provider(BillingClientFactory.create(wrappedProvider));

      // The metadata store provider fills two parameters, so both receive one shared instance.
      this.billingServiceProvider = DoubleCheck.provider(BillingServiceFactory.create( contextProvider, wrappedProvider, wrappedProvider, configProvider, crashReporterProvider, analyticsProvider, disablerProvider, purchaseListenerProvider, provideBillingClientProvider));

      // The billing service provider fills four parameters; because it is cached, all four get the
      // same object, and the analytics and client instances match those given to the service.
      this.provideAuthServiceProvider = DoubleCheck.provider(BillingManagerFactory.create(billingServiceProvider, billingServiceProvider, billingServiceProvider, billingServiceProvider, analyticsProvider, provideBillingClientProvider));
    }

    @Override
    public DataSource getNetworkClient() {
      // The first call here or in any of the four accessors below creates the service; later calls
      // return that same instance.
      return (DataSource) billingServiceProvider.get();
    }

    @Override
    public RequestFactory getCacheStore() {
      return (RequestFactory) billingServiceProvider.get();
    }

    @Override
    public ResponseProvider getAuthService() {
      return (ResponseProvider) billingServiceProvider.get();
    }

    @Override
    public StateProvider getConfigStore() {
      return (StateProvider) billingServiceProvider.get();
    }

    @Override
    public ActivityCallbacks getSyncWorker() {
      return (ActivityCallbacks) billingServiceProvider.get();
    }

    @Override
    public ActivityLauncher getFeatureGate() {
      // Creating the manager also forces creation of the billing service if no other accessor has
      // done so yet.
      return (ActivityLauncher) provideAuthServiceProvider.get();
    }

    /**
     * Each nested provider forwards to one BillingComponent method and throws NullPointerException
     * if that returns null; results are not cached.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final BillingComponent appComponent;

      ContextProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideContext());
      }
    }

    private static final class ConfigProvider implements Provider<Config> {
      private final BillingComponent appComponent;

      ConfigProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
      }
    }

    private static final class CrashReporterProvider implements Provider<Crashlytics> {
      private final BillingComponent appComponent;

      CrashReporterProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Crashlytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCrashlytics());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final BillingComponent appComponent;

      AnalyticsProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    private static final class DisablerProvider implements Provider<Disabler> {
      private final BillingComponent appComponent;

      DisablerProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Disabler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDisabler());
      }
    }

    private static final class PurchaseListenerProvider implements Provider<PurchaseListener> {
      private final BillingComponent appComponent;

      PurchaseListenerProvider(BillingComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PurchaseListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPurchaseListener());
      }
    }
  }
}
