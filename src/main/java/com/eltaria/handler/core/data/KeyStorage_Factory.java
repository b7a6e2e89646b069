/*
 * Creates a KeyStorage from a Provider of Context; get() builds a new instance on every call, and
 * newInstance() skips the provider.
 */
package com.eltaria.handler.core.data;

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
