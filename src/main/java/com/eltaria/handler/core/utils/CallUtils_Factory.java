/*
 * Dagger provider for CallUtils. Each get() pulls a Context from the injected provider and builds
 * a new instance, so this factory alone does no caching.
 */
package com.eltaria.handler.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallUtils_Factory implements Factory<CallUtils> {
  private final Provider<Context> contextProvider;

  public CallUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallUtils get() {
    return newInstance(contextProvider.get());
  }

  public static CallUtils_Factory create(Provider<Context> contextProvider) {
    return new CallUtils_Factory(contextProvider);
  }

  /**
   * Lets callers build a CallUtils from a Context directly, without a provider.
   */
  public static CallUtils newInstance(Context context) {
    return new CallUtils(context);
  }
}
