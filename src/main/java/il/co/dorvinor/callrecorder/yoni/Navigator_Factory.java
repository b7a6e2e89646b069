/*
 * Supplies Navigator instances from four providers. The constructor, or create, stores the
 * providers. get draws one value from each provider and passes them to newInstance, which calls
 * the Navigator constructor. newInstance can also be used directly with ready values.
 */
package il.co.dorvinor.callrecorder.yoni;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsHelper> phProvider;

  private final Provider<CallerIdStorage> callerIdStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  public Navigator_Factory(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> phProvider,
      Provider<CallerIdStorage> callerIdStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    this.contextProvider = contextProvider;
    this.phProvider = phProvider;
    this.callerIdStorageProvider = callerIdStorageProvider;
    this.userStorageProvider = userStorageProvider;
  }

  public static Navigator_Factory create(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> phProvider,
      Provider<CallerIdStorage> callerIdStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    return new Navigator_Factory(
        contextProvider, phProvider, callerIdStorageProvider, userStorageProvider);
  }

  public static Navigator newInstance(
      Context context,
      PermissionsHelper ph,
      CallerIdStorage callerIdStorage,
      UserStorage userStorage) {
    return new Navigator(context, ph, callerIdStorage, userStorage);
  }

  /**
   * Builds a new Navigator on every call and caches nothing. Any single-instance behaviour has to
   * come from whatever wraps this factory.
   */
  @Override
  public Navigator get() {
    // The argument order must match the constructor: context, permissions helper, caller id
    // storage, user storage.
    return newInstance(
        contextProvider.get(),
        phProvider.get(),
        callerIdStorageProvider.get(),
        userStorageProvider.get());
  }
}
