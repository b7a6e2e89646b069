package com.jalvolin.bad_device.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BadDeviceStorage that keeps a Context provider.
 */
public final class BadDeviceStorage_Factory implements Factory<BadDeviceStorage> {
  private final Provider<Context> contextProvider;

  public BadDeviceStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadDeviceStorage get() {
    // Reads the provider on each call and builds a new storage; each instance opens the default
    // preferences for that context.
    return newInstance(contextProvider.get());
  }

  public static BadDeviceStorage_Factory create(Provider<Context> contextProvider) {
    return new BadDeviceStorage_Factory(contextProvider);
  }

  public static BadDeviceStorage newInstance(Context context) {
    return new BadDeviceStorage(context);
  }
}
