/*
 * Dagger factory for the OkHttpClient. Each get takes a Context from its provider and asks the
 * NetworkModule instance this factory holds to build the client.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public HttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here; each call goes back to the module.
    return provideHttpClient(module, contextProvider.get());
  }

  public static HttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new HttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance, Context context) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(context));
  }
}
