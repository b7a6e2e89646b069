/*
 * Dagger factory for CallEventsHandler. It holds one provider per constructor dependency. On each
 * get, it asks every provider for an instance and passes them in constructor order to newInstance,
 * which calls the constructor.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.call_recorder.data.SettingsStorage;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class CallEventsHandler_Factory implements Factory<CallEventsHandler> {
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<CallEventNotificator> notificatorProvider;

  private final Provider<SettingsStorage> settingsProvider;

  private final Provider<IgnoreListHandler> ignoreListHandlerProvider;

  /**
   * Providers are taken in the same order as the CallEventsHandler constructor parameters.
   */
  public CallEventsHandler_Factory(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<CallEventNotificator> notificatorProvider,
      Provider<SettingsStorage> settingsProvider,
      Provider<IgnoreListHandler> ignoreListHandlerProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.notificatorProvider = notificatorProvider;
    this.settingsProvider = settingsProvider;
    this.ignoreListHandlerProvider = ignoreListHandlerProvider;
  }

  @Override
  public CallEventsHandler get() {
    // Each get asks every provider again, so whether the same dependency instances come back
    // depends on how those providers are scoped, not on this factory.
    return newInstance(
        permissionsHelperProvider.get(),
        notificatorProvider.get(),
        settingsProvider.get(),
        ignoreListHandlerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static CallEventsHandler_Factory create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<CallEventNotificator> notificatorProvider,
      Provider<SettingsStorage> settingsProvider,
      Provider<IgnoreListHandler> ignoreListHandlerProvider) {
    return new CallEventsHandler_Factory(
        permissionsHelperProvider,
        notificatorProvider,
        settingsProvider,
        ignoreListHandlerProvider);
  }

  /**
   * Builds a handler from ready instances without using any provider; the argument order must
   * match the CallEventsHandler constructor.
   */
  public static CallEventsHandler newInstance(
      PermissionsHelper permissionsHelper,
      CallEventNotificator notificator,
      SettingsStorage settings,
      IgnoreListHandler ignoreListHandler) {
    return new CallEventsHandler(permissionsHelper, notificator, settings, ignoreListHandler);
  }
}
