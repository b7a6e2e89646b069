/*
 * Dagger factory that builds a UserListener from AppContextModule.provideUserListener using a
 * Context taken from the injected provider. get() delegates to the static provideInstance, which
 * resolves the Context and passes it to proxyProvideUserListener, and that method throws a
 * NullPointerException with the @Provides message if the module returns null.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.yoni.UserListener;

import javax.inject.Provider;

public final class AppContextModule_ProvideUserListenerFactory implements Factory<UserListener> {
  private final AppContextModule module;

  private final Provider<Context> contextProvider;

  public AppContextModule_ProvideUserListenerFactory(AppContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserListener get() {
    return provideInstance(module, contextProvider);
  }

  public static UserListener provideInstance(AppContextModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved and provideUserListener is called again on every get(), because this
    // factory caches nothing itself.
    return proxyProvideUserListener(module, contextProvider.get());
  }

  public static AppContextModule_ProvideUserListenerFactory create(AppContextModule module,
      Provider<Context> contextProvider) {
    return new AppContextModule_ProvideUserListenerFactory(module, contextProvider);
  }

  public static UserListener proxyProvideUserListener(AppContextModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUserListener(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
