/*
 * Dagger factory that obtains the NavigatorHolder from a Cicerone taken from its provider, through
 * NavigationModule.provideNavigatorHolder. It caches nothing itself. Because the component gives
 * it the shared Cicerone provider, the holder comes from the same Cicerone that wraps the app
 * router.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory
    implements Factory<NavigatorHolder> {
  private final Provider<Cicerone<AppRouter>> ciceroneProvider;

  public NavigationModule_ProvideNavigatorHolderFactory(
      Provider<Cicerone<AppRouter>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(ciceroneProvider);
  }

  public static NavigatorHolder provideInstance(
      Provider<Cicerone<AppRouter>> ciceroneProvider) {
    // In the component, asking for the holder first creates the Cicerone, and through it the
    // router, if they do not exist yet.
    return proxyProvideNavigatorHolder(ciceroneProvider.get());
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(
      Provider<Cicerone<AppRouter>> ciceroneProvider) {
    return new NavigationModule_ProvideNavigatorHolderFactory(ciceroneProvider);
  }

  public static NavigatorHolder proxyProvideNavigatorHolder(Cicerone<AppRouter> cicerone) {
    // A null holder raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        NavigationModule.provideNavigatorHolder(cicerone),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
