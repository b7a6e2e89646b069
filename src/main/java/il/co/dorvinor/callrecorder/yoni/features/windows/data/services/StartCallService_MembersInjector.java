/*
 * Dagger members injector for StartCallService. It fills three fields (navigator, notificator and
 * contact retriever) from providers stored at construction. injectMembers calls get() on each
 * provider in that order and passes each value to a public static helper that writes the field
 * directly. The helpers can be used on their own to set a single field.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data.services;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactRetriever;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowNotificator;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.WindowNavigator;

import javax.inject.Provider;

public final class StartCallService_MembersInjector implements MembersInjector<StartCallService> {
  /**
   * Providers are kept rather than values, so each injection fetches fresh results according to
   * each provider's scope.
   */
  private final Provider<WindowNavigator> windowNavigatorProvider;

  private final Provider<WindowNotificator> windowNotificatorProvider;

  private final Provider<ContactRetriever> contactRetrieverProvider;

  public StartCallService_MembersInjector(Provider<WindowNavigator> windowNavigatorProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    this.windowNavigatorProvider = windowNavigatorProvider;
    this.windowNotificatorProvider = windowNotificatorProvider;
    this.contactRetrieverProvider = contactRetrieverProvider;
  }

  public static MembersInjector<StartCallService> create(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    return new StartCallService_MembersInjector(windowNavigatorProvider, windowNotificatorProvider, contactRetrieverProvider);
  }

  /**
   * A throwing provider leaves the earlier fields set and the later ones untouched. Unlike the
   * end-call injector, there is no blocked repository or ads storage here.
   */
  @Override
  public void injectMembers(StartCallService instance) {
    injectWindowNavigator(instance, windowNavigatorProvider.get());
    injectWindowNotificator(instance, windowNotificatorProvider.get());
    injectContactRetriever(instance, contactRetrieverProvider.get());
  }

  /**
   * Direct assignment without checks, so null values pass straight into the service.
   */
  public static void injectWindowNavigator(StartCallService instance,
      WindowNavigator windowNavigator) {
    instance.windowNavigator = windowNavigator;
  }

  public static void injectWindowNotificator(StartCallService instance,
      WindowNotificator windowNotificator) {
    instance.windowNotificator = windowNotificator;
  }

  public static void injectContactRetriever(StartCallService instance,
      ContactRetriever contactRetriever) {
    instance.contactRetriever = contactRetriever;
  }
}
