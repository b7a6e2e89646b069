/*
 * Dagger-generated implementation of the nested dependencies component. It takes one object each
 * of the database, listener and app APIs through its Builder and forwards each
 * CallHandlerDependencies method to the matching API. Nothing is cached, so every lookup calls the
 * API again, and each result is checked for null.
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCallHandlerComponent_CallHandlerDependenciesComponent implements CallHandlerComponent.CallHandlerDependenciesComponent {
  // All three are set once in the constructor; build() ensures none of them is null.
  private final CallHandlerDbApi callHandlerDbApi;

  private final CallHandlerListenersApi callHandlerListenersApi;

  private final CallHandlerAppDependencies callHandlerAppDependencies;

  private DaggerCallHandlerComponent_CallHandlerDependenciesComponent(
      CallHandlerDbApi callHandlerDbApiParam,
      CallHandlerListenersApi callHandlerListenersApiParam,
      CallHandlerAppDependencies callHandlerAppDependenciesParam) {
    this.callHandlerDbApi = callHandlerDbApiParam;
    this.callHandlerListenersApi = callHandlerListenersApiParam;
    this.callHandlerAppDependencies = callHandlerAppDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // The ignore database client comes from the database API.
  @Override
  public IgnoreDbClient ignoreDb() {
    return Preconditions.checkNotNull(callHandlerDbApi.ignoreDb(), "Cannot return null from a non-@Nullable component method");
  }

  // The listener comes from the listeners API.
  @Override
  public CallEventsListener callEventsListener() {
    return Preconditions.checkNotNull(callHandlerListenersApi.callEventsListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    // The Context comes from the app-dependencies API.
    return Preconditions.checkNotNull(callHandlerAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private CallHandlerDbApi callHandlerDbApi;

    private CallHandlerListenersApi callHandlerListenersApi;

    private CallHandlerAppDependencies callHandlerAppDependencies;

    private Builder() {
    }

    public Builder callHandlerDbApi(CallHandlerDbApi callHandlerDbApi) {
      // Each setter rejects null immediately, and a later call overwrites the earlier value.
      this.callHandlerDbApi = Preconditions.checkNotNull(callHandlerDbApi);
      return this;
    }

    public Builder callHandlerListenersApi(CallHandlerListenersApi callHandlerListenersApi) {
      this.callHandlerListenersApi = Preconditions.checkNotNull(callHandlerListenersApi);
      return this;
    }

    public Builder callHandlerAppDependencies(CallHandlerAppDependencies callHandlerAppDependencies) {
      this.callHandlerAppDependencies = Preconditions.checkNotNull(callHandlerAppDependencies);
      return this;
    }

    /**
     * All three setters must have been called, or the first missing requirement fails the build.
     */
    public CallHandlerComponent.CallHandlerDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(callHandlerDbApi, CallHandlerDbApi.class);
      Preconditions.checkBuilderRequirement(callHandlerListenersApi, CallHandlerListenersApi.class);
      Preconditions.checkBuilderRequirement(callHandlerAppDependencies, CallHandlerAppDependencies.class);
      return new DaggerCallHandlerComponent_CallHandlerDependenciesComponent(callHandlerDbApi, callHandlerListenersApi, callHandlerAppDependencies);
    }
  }
}
