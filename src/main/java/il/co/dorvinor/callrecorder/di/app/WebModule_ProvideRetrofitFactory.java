/*
 * Dagger factory for Retrofit that gathers a call adapter factory, a converter factory and an
 * OkHttpClient from three providers. It passes them to WebModule.provideRetrofit and rejects a
 * null result. create and the constructor only store the providers, so nothing is resolved until
 * get runs.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class WebModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<CallAdapter.Factory> callFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public WebModule_ProvideRetrofitFactory(
      Provider<CallAdapter.Factory> callFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.callFactoryProvider = callFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  public static WebModule_ProvideRetrofitFactory create(
      Provider<CallAdapter.Factory> callFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new WebModule_ProvideRetrofitFactory(callFactoryProvider, converterFactoryProvider, clientProvider);
  }

  /**
   * Static entry point that lets callers build a Retrofit from values they already hold, with the
   * same null check that get applies.
   */
  public static Retrofit provideRetrofit(CallAdapter.Factory callFactory,
      Converter.Factory converterFactory, OkHttpClient client) {
    return Preconditions.checkNotNull(
        WebModule.provideRetrofit(callFactory, converterFactory, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Each call asks all three providers again and rebuilds through WebModule, because this
    // factory keeps no instance of its own.
    return provideRetrofit(callFactoryProvider.get(), converterFactoryProvider.get(), clientProvider.get());
  }
}
