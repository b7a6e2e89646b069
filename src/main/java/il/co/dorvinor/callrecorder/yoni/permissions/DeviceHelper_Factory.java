/*
 * Dagger factory for DeviceHelper. get asks the provider for a context on every call and builds a
 * new DeviceHelper, so this factory itself caches nothing.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper_Factory implements Factory<DeviceHelper> {
  private final Provider<Context> contextProvider;

  public DeviceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelper get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceHelper_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelper_Factory(contextProvider);
  }

  public static DeviceHelper newInstance(Context context) {
    return new DeviceHelper(context);
  }
}
