/*
 * Dagger factory for CallRecNotificator: get pulls a context, a photo provider and a notifications
 * config from its providers and builds a new notificator, whose constructor loads its strings and
 * color at once. create wraps the three providers, and newInstance builds straight from values
 * already in hand.
 */
package com.jalvolin.record.core.data;

import android.content.Context;

import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRecNotificator_Factory implements Factory<CallRecNotificator> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoProvider> photoProvider;

  private final Provider<RecordNotificationsConfig> configProvider;

  public CallRecNotificator_Factory(
      Provider<Context> contextProvider,
      Provider<PhotoProvider> photoProvider,
      Provider<RecordNotificationsConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.photoProvider = photoProvider;
    this.configProvider = configProvider;
  }

  /**
   * Providers are read in argument order, context first; nothing is cached, so every call builds a
   * new instance.
   */
  @Override
  public CallRecNotificator get() {
    return newInstance(
        contextProvider.get(), photoProvider.get(), configProvider.get());
  }

  public static CallRecNotificator_Factory create(
      Provider<Context> contextProvider,
      Provider<PhotoProvider> photoProvider,
      Provider<RecordNotificationsConfig> configProvider) {
    return new CallRecNotificator_Factory(contextProvider, photoProvider, configProvider);
  }

  public static CallRecNotificator newInstance(
      Context context, PhotoProvider photoProvider, RecordNotificationsConfig config) {
    return new CallRecNotificator(context, photoProvider, config);
  }
}
