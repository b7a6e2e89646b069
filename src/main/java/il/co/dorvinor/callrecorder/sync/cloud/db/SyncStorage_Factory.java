/*
 * Dagger Factory for SyncStorage: get() asks the provider for a KeyStorage on each call and passes
 * it to newInstance, which calls the constructor. Keeping a single SyncStorage is left to the
 * component.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStorage_Factory implements Factory<SyncStorage> {
  private final Provider<KeyStorage> storageProvider;

  public SyncStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public SyncStorage get() {
    return newInstance(storageProvider.get());
  }

  public static SyncStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new SyncStorage_Factory(storageProvider);
  }

  public static SyncStorage newInstance(KeyStorage storage) {
    return new SyncStorage(storage);
  }
}
