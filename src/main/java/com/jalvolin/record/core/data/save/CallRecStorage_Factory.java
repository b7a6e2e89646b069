/*
 * Dagger factory for CallRecStorage that keeps a provider for the Context and one for the
 * RecordSaveConfig. The static create and newInstance methods build the factory or the storage
 * directly.
 */
package com.jalvolin.record.core.data.save;

import android.content.Context;

import com.jalvolin.record.core.models.configs.RecordSaveConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRecStorage_Factory implements Factory<CallRecStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordSaveConfig> configProvider;

  public CallRecStorage_Factory(Provider<Context> contextProvider,
      Provider<RecordSaveConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallRecStorage get() {
    // Takes one value from each provider on every call and always builds a new CallRecStorage,
    // which then looks up the default SharedPreferences for that context.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static CallRecStorage_Factory create(Provider<Context> contextProvider,
      Provider<RecordSaveConfig> configProvider) {
    return new CallRecStorage_Factory(contextProvider, configProvider);
  }

  public static CallRecStorage newInstance(Context context, RecordSaveConfig config) {
    return new CallRecStorage(context, config);
  }
}
