/*
 * Dagger factory that obtains a ContentResolver by passing the Context from its provider to
 * AppContextModule.provideResolver. It throws if the result is null.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextModule_ProvideResolverFactory implements Factory<ContentResolver> {
  private final AppContextModule module;

  private final Provider<Context> contextProvider;

  public AppContextModule_ProvideResolverFactory(AppContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is fetched from the provider on every get call, and the resolver is looked up
    // again each time. This factory keeps nothing between calls, so any reuse has to come from
    // whoever holds the factory.
    return provideResolver(module, contextProvider.get());
  }

  public static AppContextModule_ProvideResolverFactory create(AppContextModule module,
      Provider<Context> contextProvider) {
    return new AppContextModule_ProvideResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideResolver(AppContextModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
