/*
 * Dagger factory that turns a provided Context into a new PreferenceStorage on each get() call.
 */
package app.billing4;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStorageFactory implements Factory {
  private final Provider provider;

  public PreferenceStorageFactory(Provider provider) {
    this.provider = provider;
  }

  public static PreferenceStorageFactory create(Provider provider) {
    return new PreferenceStorageFactory(provider);
  }

  public static PreferenceStorage newInstance(Context context) {
    return new PreferenceStorage(context);
  }

  @Override
  public PreferenceStorage get() {
    // This is an unchecked cast from the raw provider, and a non-Context value throws
    // ClassCastException here.
    return newInstance((Context) this.provider.get());
  }
}
