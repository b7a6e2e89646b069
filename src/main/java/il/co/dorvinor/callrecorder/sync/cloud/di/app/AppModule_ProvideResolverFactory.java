/*
 * Dagger factory producing the ContentResolver: each get() pulls the Context from its provider and
 * hands it to AppModule.provideResolver. It does not cache the result itself.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideResolverFactory(
      AppModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideInstance(module, appContextProvider);
  }

  public static ContentResolver provideInstance(
      AppModule module, Provider<Context> appContextProvider) {
    // The context is fetched here, at call time, so the scope of the context provider decides
    // whether the same Context is reused.
    return proxyProvideResolver(module, appContextProvider.get());
  }

  public static AppModule_ProvideResolverFactory create(
      AppModule module, Provider<Context> appContextProvider) {
    return new AppModule_ProvideResolverFactory(module, appContextProvider);
  }

  /**
   * Rejects a null resolver with NullPointerException carrying the message below.
   */
  public static ContentResolver proxyProvideResolver(AppModule instance, Context appContext) {
    return Preconditions.checkNotNull(
        instance.provideResolver(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
