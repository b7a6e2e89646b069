/*
 * Dagger factory that builds a Cicerone around an AppRouter obtained from its provider, by calling
 * the static NavigationModule.provideCicerone.
 */
package il.co.dorvinor.callrecorder.di.app;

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
    // This factory caches nothing. Each get call passes the provider's router to
    // NavigationModule.provideCicerone and returns the result, rejecting null.
    return provideCicerone(appRouterProvider.get());
  }

  public static NavigationModule_ProvideCiceroneFactory create(
      Provider<AppRouter> appRouterProvider) {
    return new NavigationModule_ProvideCiceroneFactory(appRouterProvider);
  }

  public static Cicerone<AppRouter> provideCicerone(AppRouter appRouter) {
    return Preconditions.checkNotNull(
        NavigationModule.provideCicerone(appRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
