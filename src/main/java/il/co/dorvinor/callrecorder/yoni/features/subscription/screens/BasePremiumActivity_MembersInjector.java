/*
 * Dagger members injector that fills seven fields of BasePremiumActivity from matching providers.
 * create or the constructor stores the providers. injectMembers then calls get on each one in a
 * fixed order and hands the result to the static inject methods. Those methods can also be called
 * on their own to set a single field on an instance.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Navigator;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.BillingInitReader;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SkuDetailsProvider;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SubscriptionManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.SubscriptionHelper;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter;

import javax.inject.Provider;

public final class BasePremiumActivity_MembersInjector implements MembersInjector<BasePremiumActivity> {
  /**
   * Providers are stored without being queried. get is called only when injectMembers runs, and
   * whether that yields a new or a shared object depends on the provider's scope.
   */
  private final Provider<SubscriptionManager> subManagerProvider;

  private final Provider<SkuDetailsProvider> skuDetailsProvider;

  private final Provider<BillingInitReader> initReaderProvider;

  private final Provider<SubscriptionHelper> subHelperProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ConfigCenter> configCenterProvider;

  /**
   * Argument order here must match create and the field each provider feeds; swapping two
   * providers of the same type would compile and inject the wrong one.
   */
  public BasePremiumActivity_MembersInjector(
      Provider<SubscriptionManager> subManagerProvider,
      Provider<SkuDetailsProvider> skuDetailsProvider,
      Provider<BillingInitReader> initReaderProvider,
      Provider<SubscriptionHelper> subHelperProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ConfigCenter> configCenterProvider) {
    this.subManagerProvider = subManagerProvider;
    this.skuDetailsProvider = skuDetailsProvider;
    this.initReaderProvider = initReaderProvider;
    this.subHelperProvider = subHelperProvider;
    this.userStorageProvider = userStorageProvider;
    this.navigatorProvider = navigatorProvider;
    this.configCenterProvider = configCenterProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor.
   */
  public static MembersInjector<BasePremiumActivity> create(
      Provider<SubscriptionManager> subManagerProvider,
      Provider<SkuDetailsProvider> skuDetailsProvider,
      Provider<BillingInitReader> initReaderProvider,
      Provider<SubscriptionHelper> subHelperProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ConfigCenter> configCenterProvider) {
    return new BasePremiumActivity_MembersInjector(subManagerProvider, skuDetailsProvider, initReaderProvider, subHelperProvider, userStorageProvider, navigatorProvider, configCenterProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible from this package, which
   * BasePremiumActivity shares.
   */
  public static void injectConfigCenter(BasePremiumActivity instance,
      ConfigCenter configCenter) {
    instance.configCenter = configCenter;
  }

  public static void injectInitReader(BasePremiumActivity instance,
      BillingInitReader initReader) {
    instance.initReader = initReader;
  }

  public static void injectNavigator(BasePremiumActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSkuDetailsProvider(BasePremiumActivity instance,
      SkuDetailsProvider skuDetailsProvider) {
    instance.skuDetailsProvider = skuDetailsProvider;
  }

  public static void injectSubHelper(BasePremiumActivity instance,
      SubscriptionHelper subHelper) {
    instance.subHelper = subHelper;
  }

  public static void injectSubManager(BasePremiumActivity instance,
      SubscriptionManager subManager) {
    instance.subManager = subManager;
  }

  public static void injectUserStorage(BasePremiumActivity instance,
      UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  /**
   * Must run before the activity reads any of these fields. Each call fetches values from the
   * providers again and overwrites whatever was assigned before.
   */
  @Override
  public void injectMembers(BasePremiumActivity instance) {
    // Each step is an independent assignment, so the order only matters if a provider's get has
    // side effects on another.
    injectSubManager(instance, subManagerProvider.get());
    injectSkuDetailsProvider(instance, skuDetailsProvider.get());
    injectInitReader(instance, initReaderProvider.get());
    injectSubHelper(instance, subHelperProvider.get());
    injectUserStorage(instance, userStorageProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectConfigCenter(instance, configCenterProvider.get());
  }
}
