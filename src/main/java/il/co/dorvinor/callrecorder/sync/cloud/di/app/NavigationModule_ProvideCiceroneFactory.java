/*
 * Dagger factory that builds the Cicerone navigation object around the AppRouter from its
 * provider, using the static NavigationModule.provideCicerone. Like the other factories it keeps
 * no result; the component's DoubleCheck wrapper makes the Cicerone a single instance.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;

public final class NavigationModule_ProvideCiceroneFactory implements Factory<Cicerone<AppRouter>> {
  private final Provider<AppRouter> appRouterProvider;

  public NavigationModule_ProvideCiceroneFactory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public Cicerone<AppRouter> get() {
    return provideInstance(appRouterProvider);
  }

  public static Cicerone<AppRouter> provideInstance(
      Provider<AppRouter> appRouterProvider) {
    // The router is fetched when the Cicerone is requested, so the router provider's own scope
    // decides which router it wraps.
    return proxyProvideCicerone(appRouterProvider.get());
  }

  public static NavigationModule_ProvideCiceroneFactory create(Provider<AppRouter> appRouterProvider) {
    return new NavigationModule_ProvideCiceroneFactory(appRouterProvider);
  }

  public static Cicerone<AppRouter> proxyProvideCicerone(AppRouter appRouter) {
    // A null result from provideCicerone raises NullPointerException.
    return Preconditions.checkNotNull(
        NavigationModule.provideCicerone(appRouter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
