/*
 * Dagger Factory for ApiLimitationStorage. get() takes a KeyStorage from the provider and passes
 * it to newInstance, so each call builds a new object. create only wraps a provider, and
 * newInstance builds the object from a storage passed in directly.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class ApiLimitationStorage_Factory implements Factory<ApiLimitationStorage> {
  private final Provider<KeyStorage> storageProvider;

  public ApiLimitationStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ApiLimitationStorage get() {
    return newInstance(storageProvider.get());
  }

  public static ApiLimitationStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new ApiLimitationStorage_Factory(storageProvider);
  }

  public static ApiLimitationStorage newInstance(KeyStorage storage) {
    return new ApiLimitationStorage(storage);
  }
}
