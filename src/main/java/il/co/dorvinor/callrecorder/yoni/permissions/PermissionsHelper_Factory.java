/*
 * Dagger factory for PermissionsHelper. get draws one value from each of the three providers and
 * passes them to newInstance in the constructor's order: context, DeviceHelper, PermissionStorage.
 * No instance is cached here, so each get call yields a new helper.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsHelper_Factory implements Factory<PermissionsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<PermissionStorage> permissionStorageProvider;

  public PermissionsHelper_Factory(Provider<Context> contextProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionStorage> permissionStorageProvider) {
    this.contextProvider = contextProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.permissionStorageProvider = permissionStorageProvider;
  }

  @Override
  public PermissionsHelper get() {
    // Each provider is asked only when get runs, so the providers' own scoping decides whether the
    // dependencies are shared between helpers.
    return newInstance(contextProvider.get(), deviceHelperProvider.get(), permissionStorageProvider.get());
  }

  public static PermissionsHelper_Factory create(Provider<Context> contextProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionStorage> permissionStorageProvider) {
    return new PermissionsHelper_Factory(contextProvider, deviceHelperProvider, permissionStorageProvider);
  }

  public static PermissionsHelper newInstance(Context context, DeviceHelper deviceHelper, PermissionStorage permissionStorage) {
    return new PermissionsHelper(context, deviceHelper, permissionStorage);
  }
}
