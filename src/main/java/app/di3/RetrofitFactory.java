package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rest.BodyConverter;
import rest.CallWrapper;
import rest.RestAdapter;

/**
 * Pulls all three dependencies on every get, so each get builds a new adapter with no caching
 * here.
 */
public final class RetrofitFactory implements Factory<RestAdapter> {
  private final Provider<BodyConverter.Factory> converterFactoryProvider;

  private final Provider<CallWrapper.Factory> callAdapterFactoryProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitFactory(Provider<BodyConverter.Factory> converterFactoryProvider,
      Provider<CallWrapper.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // Argument order must match provideRetrofit: converter factory, call adapter factory, then
    // client.
    return provideRetrofit(converterFactoryProvider.get(), callAdapterFactoryProvider.get(), httpClientProvider.get());
  }

  public static RetrofitFactory create(Provider<BodyConverter.Factory> converterFactoryProvider,
      Provider<CallWrapper.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitFactory(converterFactoryProvider, callAdapterFactoryProvider, httpClientProvider);
  }

  /**
   * A null adapter from the module fails here.
   */
  public static RestAdapter provideRetrofit(BodyConverter.Factory converterFactory,
      CallWrapper.Factory callAdapterFactory, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofit(converterFactory, callAdapterFactory, client));
  }
}
