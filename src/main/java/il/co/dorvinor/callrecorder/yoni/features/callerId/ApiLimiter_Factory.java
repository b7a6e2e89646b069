/*
 * Dagger Factory for ApiLimiter. get() takes an ApiLimitationStorage from its provider and hands
 * it to newInstance, which calls the constructor, so each get() call builds a new ApiLimiter.
 * create wraps a provider in a factory.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiLimiter_Factory implements Factory<ApiLimiter> {
  private final Provider<ApiLimitationStorage> limitationStorageProvider;

  public ApiLimiter_Factory(Provider<ApiLimitationStorage> limitationStorageProvider) {
    this.limitationStorageProvider = limitationStorageProvider;
  }

  @Override
  public ApiLimiter get() {
    return newInstance(limitationStorageProvider.get());
  }

  public static ApiLimiter_Factory create(
      Provider<ApiLimitationStorage> limitationStorageProvider) {
    return new ApiLimiter_Factory(limitationStorageProvider);
  }

  public static ApiLimiter newInstance(ApiLimitationStorage limitationStorage) {
    return new ApiLimiter(limitationStorage);
  }
}
