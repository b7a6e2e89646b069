/*
 * Dagger factory for IdentifyApi. Each get takes a Retrofit from its provider and passes it to
 * provideApi on the NetworkModule this factory holds.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<IdentifyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentifyApi get() {
    // A Retrofit is requested on every call; this class keeps no cached result.
    return provideApi(module, retrofitProvider.get());
  }

  public static ApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }

  public static IdentifyApi provideApi(NetworkModule instance, Retrofit retrofit) {
    // A null result from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
