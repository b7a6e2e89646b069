/*
 * Dagger factory for the Retrofit call adapter factory, delegating to a static NetworkModule
 * method that needs no dependencies.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class CallAdapterFactoryProvider implements Factory<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory();
  }

  public static CallAdapterFactoryProvider create() {
    // The holder class creates the shared instance lazily on first use, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CallAdapter.Factory provideCallAdapterFactory() {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideCallAdapterFactory());
  }

  private static final class InstanceHolder {
    private static final CallAdapterFactoryProvider INSTANCE = new CallAdapterFactoryProvider();
  }
}
