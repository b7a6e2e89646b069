/*
 * Builds CallStorage instances for Dagger: get() asks the KeyStorage provider for its dependency
 * on every call and constructs a new CallStorage, while newCallStorage builds one from a
 * KeyStorage already in hand.
 */
package com.jalvolin.record.data;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class CallStorage_Factory implements Factory<CallStorage> {
  private final Provider<KeyStorage> storageProvider;

  public CallStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public CallStorage get() {
    return provideInstance(storageProvider);
  }

  /**
   * Shared by get(), so both entry points construct the object the same way.
   */
  public static CallStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new CallStorage(storageProvider.get());
  }

  public static CallStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new CallStorage_Factory(storageProvider);
  }

  public static CallStorage newCallStorage(KeyStorage storage) {
    return new CallStorage(storage);
  }
}
