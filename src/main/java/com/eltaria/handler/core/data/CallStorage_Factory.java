/*
 * Creates a CallStorage from a Provider of Context; get() builds a new instance on every call, and
 * create() and newInstance() are static entry points to the same construction.
 */
package com.eltaria.handler.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallStorage_Factory implements Factory<CallStorage> {
  private final Provider<Context> contextProvider;

  public CallStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallStorage get() {
    return newInstance(contextProvider.get());
  }

  public static CallStorage_Factory create(Provider<Context> contextProvider) {
    return new CallStorage_Factory(contextProvider);
  }

  public static CallStorage newInstance(Context context) {
    return new CallStorage(context);
  }
}
