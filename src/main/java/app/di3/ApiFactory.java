package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.callerid.CallerIdApi;

import rest.RestAdapter;

/**
 * Holds the module instance, because the API provider is an instance method rather than a static
 * one.
 */
public final class ApiFactory implements Factory<CallerIdApi> {
  private final NetworkModule module;

  private final Provider<RestAdapter> retrofitProvider;

  public ApiFactory(NetworkModule module, Provider<RestAdapter> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallerIdApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static ApiFactory create(NetworkModule module, Provider<RestAdapter> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }

  /**
   * A null API from the module fails here.
   */
  public static CallerIdApi provideApi(NetworkModule instance, RestAdapter retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
