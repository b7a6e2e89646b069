/*
 * Dagger factory for RecordServiceStarter that holds providers for the Context, the CallRecStorage
 * and the RecorderStateListener. get draws one value from each and builds a new starter every
 * time. create builds the factory from providers, and newInstance builds a starter from ready
 * objects.
 */
package com.jalvolin.record.core.data.service;

import android.content.Context;

import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.save.CallRecStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordServiceStarter_Factory implements Factory<RecordServiceStarter> {
  private final Provider<Context> contextProvider;

  private final Provider<CallRecStorage> callRecStorageProvider;

  private final Provider<RecorderStateListener> recorderStateListenerProvider;

  public RecordServiceStarter_Factory(Provider<Context> contextProvider,
      Provider<CallRecStorage> callRecStorageProvider,
      Provider<RecorderStateListener> recorderStateListenerProvider) {
    this.contextProvider = contextProvider;
    this.callRecStorageProvider = callRecStorageProvider;
    this.recorderStateListenerProvider = recorderStateListenerProvider;
  }

  @Override
  public RecordServiceStarter get() {
    // The providers are called in constructor order: context, storage, then state listener.
    return newInstance(contextProvider.get(), callRecStorageProvider.get(), recorderStateListenerProvider.get());
  }

  public static RecordServiceStarter_Factory create(Provider<Context> contextProvider,
      Provider<CallRecStorage> callRecStorageProvider,
      Provider<RecorderStateListener> recorderStateListenerProvider) {
    // Only stores the providers; no dependency is fetched until get is called.
    return new RecordServiceStarter_Factory(contextProvider, callRecStorageProvider, recorderStateListenerProvider);
  }

  public static RecordServiceStarter newInstance(Context context,
      CallRecStorage callRecStorage, RecorderStateListener recorderStateListener) {
    // Builds the starter directly from the given objects, without using any provider or keeping
    // any state in the factory.
    return new RecordServiceStarter(context, callRecStorage, recorderStateListener);
  }
}
