/*
 * Fills the callHandler and storage fields of an existing CallReceiver from two Providers.
 * injectMembers takes one value from each provider on every call. The static inject methods assign
 * the fields directly, so CallReceiver has to keep those fields visible within this package.
 */
package com.eltaria.handler.core.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallReceiver_MembersInjector implements MembersInjector<CallReceiver> {
  private final Provider<CallHandler> callHandlerProvider;

  private final Provider<CallStorage> storageProvider;

  public CallReceiver_MembersInjector(
      Provider<CallHandler> callHandlerProvider, Provider<CallStorage> storageProvider) {
    this.callHandlerProvider = callHandlerProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CallReceiver> create(
      Provider<CallHandler> callHandlerProvider, Provider<CallStorage> storageProvider) {
    return new CallReceiver_MembersInjector(callHandlerProvider, storageProvider);
  }

  @Override
  public void injectMembers(CallReceiver instance) {
    injectCallHandler(instance, callHandlerProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectCallHandler(CallReceiver instance, CallHandler callHandler) {
    instance.callHandler = callHandler;
  }

  public static void injectStorage(CallReceiver instance, CallStorage storage) {
    instance.storage = storage;
  }
}
