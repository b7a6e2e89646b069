/*
 * Dagger members injector that fills the five dependency fields of an already constructed
 * EndCallService. The constructor and create() only store the providers. Each injectMembers call
 * asks every provider for a value and hands it to a static helper that writes the matching field
 * directly. The helpers are public and static, so code can also set one field at a time without
 * this object.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data.services;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactRetriever;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowNotificator;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.BlockedRepository;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.WindowNavigator;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsStorage;

import javax.inject.Provider;

public final class EndCallService_MembersInjector implements MembersInjector<EndCallService> {
  /**
   * Only providers are held, never instances. get() runs on each injectMembers call, so whether
   * two services share an object depends on how that provider is scoped.
   */
  private final Provider<WindowNavigator> windowNavigatorProvider;

  private final Provider<BlockedRepository> blockedRepositoryProvider;

  private final Provider<WindowNotificator> windowNotificatorProvider;

  private final Provider<ContactRetriever> contactRetrieverProvider;

  private final Provider<AdsStorage> adsStorageProvider;

  public EndCallService_MembersInjector(Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider,
      Provider<AdsStorage> adsStorageProvider) {
    this.windowNavigatorProvider = windowNavigatorProvider;
    this.blockedRepositoryProvider = blockedRepositoryProvider;
    this.windowNotificatorProvider = windowNotificatorProvider;
    this.contactRetrieverProvider = contactRetrieverProvider;
    this.adsStorageProvider = adsStorageProvider;
  }

  /**
   * Static factory with the same effect as the constructor. Callers pass the five providers in the
   * same order as the fields.
   */
  public static MembersInjector<EndCallService> create(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider,
      Provider<AdsStorage> adsStorageProvider) {
    return new EndCallService_MembersInjector(windowNavigatorProvider, blockedRepositoryProvider, windowNotificatorProvider, contactRetrieverProvider, adsStorageProvider);
  }

  /**
   * Fields are set in this order: navigator, blocked repository, notificator, contact retriever,
   * ads storage. If one provider's get() throws, the fields before it stay assigned and the rest
   * stay unset.
   */
  @Override
  public void injectMembers(EndCallService instance) {
    injectWindowNavigator(instance, windowNavigatorProvider.get());
    injectBlockedRepository(instance, blockedRepositoryProvider.get());
    injectWindowNotificator(instance, windowNotificatorProvider.get());
    injectContactRetriever(instance, contactRetrieverProvider.get());
    injectAdsStorage(instance, adsStorageProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null from a provider is stored as is. The target
   * fields must be visible from this package.
   */
  public static void injectWindowNavigator(EndCallService instance,
      WindowNavigator windowNavigator) {
    instance.windowNavigator = windowNavigator;
  }

  public static void injectBlockedRepository(EndCallService instance,
      BlockedRepository blockedRepository) {
    instance.blockedRepository = blockedRepository;
  }

  public static void injectWindowNotificator(EndCallService instance,
      WindowNotificator windowNotificator) {
    instance.windowNotificator = windowNotificator;
  }

  public static void injectContactRetriever(EndCallService instance,
      ContactRetriever contactRetriever) {
    instance.contactRetriever = contactRetriever;
  }

  public static void injectAdsStorage(EndCallService instance, AdsStorage adsStorage) {
    instance.adsStorage = adsStorage;
  }
}
