/*
 * Dagger factory that builds a new CallHandler on every get(). It pulls one instance from each of
 * its four providers and passes them to the constructor in the order permissions helper, notifier,
 * settings, ignore list.
 */
package app.notify;

import dagger.internal.Factory;

import javax.inject.Provider;

import od.PermissionsHelper;

import preferences.SettingsStore;

public final class CallHandlerFactory implements Factory<CallHandler> {

  /**
   * Providers are held as raw types, so get() casts each value; a provider of the wrong type fails
   * with ClassCastException only when get() runs.
   */
  private final Provider permissionsHelperProvider;
  private final Provider notificatorProvider;
  private final Provider settingsProvider;
  private final Provider ignoreListProvider;

  public CallHandlerFactory(Provider permissionsHelperProvider, Provider notificatorProvider, Provider settingsProvider, Provider ignoreListProvider) {
      this.permissionsHelperProvider = permissionsHelperProvider;
      this.notificatorProvider = notificatorProvider;
      this.settingsProvider = settingsProvider;
      this.ignoreListProvider = ignoreListProvider;
    }

  @Override
  public CallHandler get() {
    return newCallHandler((PermissionsHelper)permissionsHelperProvider.get(), (PermissionNotifier)notificatorProvider.get(), (SettingsStore)settingsProvider.get(), (WhitelistDatabase)ignoreListProvider.get());
  }

  public static CallHandlerFactory create(Provider permissionsHelperProvider, Provider notificatorProvider, Provider settingsProvider, Provider ignoreListProvider) {
    return new CallHandlerFactory(permissionsHelperProvider, notificatorProvider, settingsProvider, ignoreListProvider);
  }

  /**
   * Static path for building a CallHandler without providers.
   */
  public static CallHandler newCallHandler(final PermissionsHelper permissionsHelper, final PermissionNotifier notificator, final SettingsStore settings, final WhitelistDatabase ignoreList) {
    return new CallHandler(permissionsHelper, notificator, settings, ignoreList);
  }

}
