/*
 * Dagger factory for WindowEventManager. It holds one provider per constructor dependency. On each
 * get() it takes a value from every provider and calls the constructor through newInstance. create
 * builds the factory from the four providers. The factory caches nothing, so each get() constructs
 * a new manager.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class WindowEventManager_Factory implements Factory<WindowEventManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<WakeLockManager> wakeLockProvider;

  private final Provider<WindowsStorage> windowsSettingsProvider;

  public WindowEventManager_Factory(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<WindowsStorage> windowsSettingsProvider) {
    this.contextProvider = contextProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.windowsSettingsProvider = windowsSettingsProvider;
  }

  /**
   * Providers are read here and not in the constructor, so building the factory creates no
   * dependency.
   */
  @Override
  public WindowEventManager get() {
    return newInstance(
        contextProvider.get(),
        permissionsHelperProvider.get(),
        wakeLockProvider.get(),
        windowsSettingsProvider.get());
  }

  public static WindowEventManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<WindowsStorage> windowsSettingsProvider) {
    return new WindowEventManager_Factory(
        contextProvider, permissionsHelperProvider, wakeLockProvider, windowsSettingsProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build a manager without going through
   * providers.
   */
  public static WindowEventManager newInstance(
      Context context,
      PermissionsHelper permissionsHelper,
      WakeLockManager wakeLock,
      WindowsStorage windowsSettings) {
    return new WindowEventManager(context, permissionsHelper, wakeLock, windowsSettings);
  }
}
