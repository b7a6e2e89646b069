/*
 * Dagger factory that turns the Retrofit from its provider into an IdentifyApi by calling
 * provideApi on the WebModule it holds, failing on null.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebModule_ProvideApiFactory implements Factory<IdentifyApi> {
  private final WebModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebModule_ProvideApiFactory(WebModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentifyApi get() {
    // Retrofit.create builds a new proxy on each call, so any reuse comes only from whoever caches
    // this factory's result.
    return provideApi(module, retrofitProvider.get());
  }

  public static WebModule_ProvideApiFactory create(WebModule module,
      Provider<Retrofit> retrofitProvider) {
    return new WebModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static IdentifyApi provideApi(WebModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
