/*
 * Dagger factory that builds DbxSettingsStorage from a KeyStorage provider. On each call, get asks
 * the provider for a KeyStorage and constructs a new instance. The factory keeps no instance
 * itself, so a single shared object has to come from whatever wraps it.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class DbxSettingsStorage_Factory implements Factory<DbxSettingsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public DbxSettingsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static DbxSettingsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new DbxSettingsStorage_Factory(storageProvider);
  }

  /**
   * Static constructor path for callers that already hold a KeyStorage and so skip the provider.
   */
  public static DbxSettingsStorage newInstance(KeyStorage storage) {
    return new DbxSettingsStorage(storage);
  }

  @Override
  public DbxSettingsStorage get() {
    return newInstance(storageProvider.get());
  }
}
