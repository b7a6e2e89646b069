/*
 * Dagger factory that builds an OkHttpClient by passing the Context from its provider to
 * provideClient on the held WebModule, rejecting null.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final WebModule module;

  private final Provider<Context> contextProvider;

  public WebModule_ProvideClientFactory(WebModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get call runs WebHelper's builder again and returns a distinct client. One shared
    // client exists only when the caller caches the result.
    return provideClient(module, contextProvider.get());
  }

  public static WebModule_ProvideClientFactory create(WebModule module,
      Provider<Context> contextProvider) {
    return new WebModule_ProvideClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideClient(WebModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
