/*
 * Dagger factory for WindowsStorage. Each get() reads the KeyStorage provider and builds a new
 * WindowsStorage through newInstance, keeping no instance itself.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class WindowsStorage_Factory implements Factory<WindowsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public WindowsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public WindowsStorage get() {
    return newInstance(storageProvider.get());
  }

  public static WindowsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new WindowsStorage_Factory(storageProvider);
  }

  public static WindowsStorage newInstance(KeyStorage storage) {
    return new WindowsStorage(storage);
  }
}
