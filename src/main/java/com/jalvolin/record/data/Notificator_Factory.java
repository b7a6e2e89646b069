/*
 * Creates Notificator instances for Dagger. get() builds a new Notificator from the provider's
 * Context, and newNotificator builds one from a Context passed in directly.
 */
package com.jalvolin.record.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Notificator_Factory implements Factory<Notificator> {
  private final Provider<Context> contextProvider;

  public Notificator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Notificator get() {
    return provideInstance(contextProvider);
  }

  public static Notificator provideInstance(Provider<Context> contextProvider) {
    return new Notificator(contextProvider.get());
  }

  public static Notificator_Factory create(Provider<Context> contextProvider) {
    return new Notificator_Factory(contextProvider);
  }

  public static Notificator newNotificator(Context context) {
    return new Notificator(context);
  }
}
