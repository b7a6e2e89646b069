/*
 * Dagger Factory that passes a Context from its provider to AppModule.provideResolver and returns
 * that Context's ContentResolver. If provideResolver returns null, checkNotNull throws with the
 * message shown.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResolverFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideInstance(module,contextProvider);
  }

  public static ContentResolver provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched from the provider on every call rather than stored at construction,
    // so building the factory never touches the Context binding.
    return proxyProvideResolver(module, contextProvider.get());
  }

  public static AppModule_ProvideResolverFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideResolverFactory(module, contextProvider);
  }

  public static ContentResolver proxyProvideResolver(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
