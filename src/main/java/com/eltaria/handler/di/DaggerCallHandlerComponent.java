/*
 * Dagger-generated implementation of CallHandlerComponent. It wraps each CallHandlerDependencies
 * method in a provider, builds scoped providers for storage, utilities, the log helper and the
 * call handler on top of them, and uses these to inject CallReceiver. A CallHandlerDependencies
 * must be set on the Builder before build().
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.data.CallHandler;
import com.eltaria.handler.core.data.CallHandler_Factory;
import com.eltaria.handler.core.data.CallReceiver;
import com.eltaria.handler.core.data.CallReceiver_MembersInjector;
import com.eltaria.handler.core.data.CallStorage;
import com.eltaria.handler.core.data.CallStorage_Factory;
import com.eltaria.handler.core.model.LogHelper;
import com.eltaria.handler.core.model.LogHelper_Factory;
import com.eltaria.handler.core.utils.CallUtils;
import com.eltaria.handler.core.utils.CallUtils_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCallHandlerComponent extends CallHandlerComponent {
  // Providers are assigned in initialize() in dependency order, because each scoped provider
  // captures the ones it is built from.
  private Provider<IgnoreDbClient> ignoreDbProvider;

  private Provider<Context> contextProvider;

  private Provider<CallStorage> callStorageProvider;

  private Provider<CallUtils> callUtilsProvider;

  private Provider<CallEventsListener> callEventsListenerProvider;

  private Provider<LogHelper> logHelperProvider;

  private Provider<CallHandler> callHandlerProvider;

  private DaggerCallHandlerComponent(CallHandlerDependencies callHandlerDependenciesParam) {

    initialize(callHandlerDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Context must be wrapped before the storage and utils factories, and all five inputs must exist
  // before the CallHandler factory captures them.
  private void initialize(final CallHandlerDependencies callHandlerDependenciesParam) {
    this.ignoreDbProvider = new com_eltaria_handler_di_CallHandlerDependencies_ignoreDb(callHandlerDependenciesParam);
    this.contextProvider = new com_eltaria_handler_di_CallHandlerDependencies_context(callHandlerDependenciesParam);
    // DoubleCheck memoizes the first instance, so the graph shares one CallStorage.
    this.callStorageProvider = DoubleCheck.provider(CallStorage_Factory.create(contextProvider));
    this.callUtilsProvider = DoubleCheck.provider(CallUtils_Factory.create(contextProvider));
    // Not memoized: every get() calls the dependency's callEventsListener() again.
    this.callEventsListenerProvider = new com_eltaria_handler_di_CallHandlerDependencies_callEventsListener(callHandlerDependenciesParam);
    this.logHelperProvider = DoubleCheck.provider(LogHelper_Factory.create());
    // One CallHandler per component, built on first use from the five providers above.
    this.callHandlerProvider = DoubleCheck.provider(CallHandler_Factory.create(ignoreDbProvider, callStorageProvider, callUtilsProvider, callEventsListenerProvider, logHelperProvider));
  }

  // Handler first, then storage; both come from scoped providers, so every injected receiver
  // shares the same instances.
  private CallReceiver injectCallReceiver(CallReceiver instance) {
    CallReceiver_MembersInjector.injectCallHandler(instance, callHandlerProvider.get());
    CallReceiver_MembersInjector.injectStorage(instance, callStorageProvider.get());
    return instance;
  }

  @Override
  public void inject(final CallReceiver callReceiver) {
    injectCallReceiver(callReceiver);
  }

  public static final class Builder {
    private CallHandlerDependencies callHandlerDependencies;

    private Builder() {
    }

    public Builder callHandlerDependencies(CallHandlerDependencies callHandlerDependencies) {
      // A null argument fails here at once rather than later at build().
      this.callHandlerDependencies = Preconditions.checkNotNull(callHandlerDependencies);
      return this;
    }

    public CallHandlerComponent build() {
      // Fails if the dependencies setter was never called.
      Preconditions.checkBuilderRequirement(callHandlerDependencies, CallHandlerDependencies.class);
      return new DaggerCallHandlerComponent(callHandlerDependencies);
    }
  }

  // Adapts a method of the dependencies object into a Provider; the method is called anew on each
  // get().
  private static class com_eltaria_handler_di_CallHandlerDependencies_ignoreDb implements Provider<IgnoreDbClient> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_ignoreDb(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public IgnoreDbClient get() {
      // A null return from the host's ignoreDb() throws with this message instead of passing null
      // into the graph.
      return Preconditions.checkNotNull(callHandlerDependencies.ignoreDb(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eltaria_handler_di_CallHandlerDependencies_context implements Provider<Context> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_context(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public Context get() {
      // A null Context is rejected here, before storage or utils are built from it.
      return Preconditions.checkNotNull(callHandlerDependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eltaria_handler_di_CallHandlerDependencies_callEventsListener implements Provider<CallEventsListener> {
    private final CallHandlerDependencies callHandlerDependencies;

    com_eltaria_handler_di_CallHandlerDependencies_callEventsListener(CallHandlerDependencies callHandlerDependencies) {
      this.callHandlerDependencies = callHandlerDependencies;
    }

    @Override
    public CallEventsListener get() {
      // A null listener is rejected on each lookup in the same way.
      return Preconditions.checkNotNull(callHandlerDependencies.callEventsListener(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
