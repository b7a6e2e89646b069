package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Navigator;
import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

/**
 * Fills the three injected fields of CallerIdEnableActivity from their providers. Each provider is
 * asked once per injectMembers call, so scoping decides whether instances are shared.
 */
public final class CallerIdEnableActivity_MembersInjector implements MembersInjector<CallerIdEnableActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PermissionsHelper> phProvider;

  private final Provider<CallerIdStorage> storageProvider;

  public CallerIdEnableActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PermissionsHelper> phProvider, Provider<CallerIdStorage> storageProvider) {
    this.navigatorProvider = navigatorProvider;
    this.phProvider = phProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CallerIdEnableActivity> create(
      Provider<Navigator> navigatorProvider, Provider<PermissionsHelper> phProvider,
      Provider<CallerIdStorage> storageProvider) {
    return new CallerIdEnableActivity_MembersInjector(navigatorProvider, phProvider, storageProvider);
  }

  /**
   * Writes the field directly, so the field must not be private. The static setters let injectors
   * for subclasses reuse them.
   */
  public static void injectNavigator(CallerIdEnableActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPh(CallerIdEnableActivity instance, PermissionsHelper ph) {
    instance.ph = ph;
  }

  public static void injectStorage(CallerIdEnableActivity instance, CallerIdStorage storage) {
    instance.storage = storage;
  }

  @Override
  public void injectMembers(CallerIdEnableActivity instance) {
    // Assigns navigator, then ph, then storage. No field reads another, so the order has no effect
    // beyond the order of the provider calls.
    injectNavigator(instance, navigatorProvider.get());
    injectPh(instance, phProvider.get());
    injectStorage(instance, storageProvider.get());
  }
}
