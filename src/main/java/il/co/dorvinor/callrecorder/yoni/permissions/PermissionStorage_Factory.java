/*
 * Dagger factory for PermissionStorage. Each get call pulls a KeyStorage from the provider and
 * passes it to newInstance, which builds a new PermissionStorage. Because this factory holds no
 * instance, any sharing comes from the providers and scope around it.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Provider;

public final class PermissionStorage_Factory implements Factory<PermissionStorage> {
  private final Provider<KeyStorage> storageProvider;

  public PermissionStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PermissionStorage get() {
    return newInstance(storageProvider.get());
  }

  public static PermissionStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new PermissionStorage_Factory(storageProvider);
  }

  public static PermissionStorage newInstance(KeyStorage storage) {
    return new PermissionStorage(storage);
  }
}
