/*
 * Dagger factory for Retrofit. Each get pulls a converter factory, a call adapter factory and an
 * HTTP client from three providers. It passes them to NetworkModule.provideRetrofit, which also
 * sets the base URL.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  /**
   * Together these three providers supply every piece the Retrofit builder needs.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitFactory(Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved left to right on each call; no instance is cached here.
    return provideRetrofit(converterFactoryProvider.get(), callAdapterFactoryProvider.get(), httpClientProvider.get());
  }

  public static RetrofitFactory create(Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitFactory(converterFactoryProvider, callAdapterFactoryProvider, httpClientProvider);
  }

  public static Retrofit provideRetrofit(Converter.Factory converterFactory,
      CallAdapter.Factory callAdapterFactory, OkHttpClient client) {
    // A null from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofit(converterFactory, callAdapterFactory, client));
  }
}
