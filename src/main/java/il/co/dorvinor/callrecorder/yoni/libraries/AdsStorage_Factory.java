/*
 * Dagger factory for AdsStorage: get() asks the provider for a KeyStorage on each call and builds
 * a new AdsStorage from it. create and newInstance do the same from a provider or from a ready
 * KeyStorage.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class AdsStorage_Factory implements Factory<AdsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public AdsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AdsStorage get() {
    return newInstance(storageProvider.get());
  }

  public static AdsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new AdsStorage_Factory(storageProvider);
  }

  public static AdsStorage newInstance(KeyStorage storage) {
    return new AdsStorage(storage);
  }
}
