/*
 * Builds CallHandler instances from five Providers. get() asks each provider for a value on every
 * call and passes the values to newInstance in constructor order, so whether two CallHandlers
 * share collaborators depends on the providers' own bindings. create() is a static route to the
 * constructor, and newInstance() skips providers entirely for callers that already hold the
 * dependencies.
 */
package com.eltaria.handler.core.data;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.model.LogHelper;
import com.eltaria.handler.core.utils.CallUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallHandler_Factory implements Factory<CallHandler> {
  private final Provider<IgnoreDbClient> ignoreDbProvider;

  private final Provider<CallStorage> storageProvider;

  private final Provider<CallUtils> callUtilsProvider;

  private final Provider<CallEventsListener> callEventsListenerProvider;

  private final Provider<LogHelper> logHelperProvider;

  public CallHandler_Factory(
      Provider<IgnoreDbClient> ignoreDbProvider,
      Provider<CallStorage> storageProvider,
      Provider<CallUtils> callUtilsProvider,
      Provider<CallEventsListener> callEventsListenerProvider,
      Provider<LogHelper> logHelperProvider) {
    this.ignoreDbProvider = ignoreDbProvider;
    this.storageProvider = storageProvider;
    this.callUtilsProvider = callUtilsProvider;
    this.callEventsListenerProvider = callEventsListenerProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public CallHandler get() {
    // Builds a new CallHandler on every call; any single-instance guarantee has to come from
    // whatever wraps this factory.
    return newInstance(
        ignoreDbProvider.get(),
        storageProvider.get(),
        callUtilsProvider.get(),
        callEventsListenerProvider.get(),
        logHelperProvider.get());
  }

  public static CallHandler_Factory create(
      Provider<IgnoreDbClient> ignoreDbProvider,
      Provider<CallStorage> storageProvider,
      Provider<CallUtils> callUtilsProvider,
      Provider<CallEventsListener> callEventsListenerProvider,
      Provider<LogHelper> logHelperProvider) {
    return new CallHandler_Factory(
        ignoreDbProvider,
        storageProvider,
        callUtilsProvider,
        callEventsListenerProvider,
        logHelperProvider);
  }

  public static CallHandler newInstance(
      IgnoreDbClient ignoreDb,
      CallStorage storage,
      CallUtils callUtils,
      CallEventsListener callEventsListener,
      LogHelper logHelper) {
    return new CallHandler(ignoreDb, storage, callUtils, callEventsListener, logHelper);
  }
}
