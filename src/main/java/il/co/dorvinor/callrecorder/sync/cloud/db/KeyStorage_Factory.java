/*
 * Dagger Factory for KeyStorage: get() takes a Context from the provider on each call and hands it
 * to newInstance, which calls the constructor. Reusing one instance is left to the component that
 * holds this factory.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyStorage_Factory implements Factory<KeyStorage> {
  private final Provider<Context> contextProvider;

  public KeyStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStorage get() {
    return newInstance(contextProvider.get());
  }

  public static KeyStorage_Factory create(Provider<Context> contextProvider) {
    return new KeyStorage_Factory(contextProvider);
  }

  public static KeyStorage newInstance(Context context) {
    return new KeyStorage(context);
  }
}
