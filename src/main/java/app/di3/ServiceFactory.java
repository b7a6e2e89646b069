/*
 * Dagger factory for the NavigatorHolder. Each get resolves a Cicerone from its provider and takes
 * its holder through ComponentModule.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Cicerone;

public final class ServiceFactory implements Factory<NavigatorHolder> {
  private final Provider<Cicerone<AppRouter>> componentProvider;

  public ServiceFactory(Provider<Cicerone<AppRouter>> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public NavigatorHolder get() {
    // The holder comes from whichever Cicerone this call to the provider returns.
    return provideService(componentProvider.get());
  }

  public static ServiceFactory create(Provider<Cicerone<AppRouter>> componentProvider) {
    return new ServiceFactory(componentProvider);
  }

  public static NavigatorHolder provideService(Cicerone<AppRouter> component) {
    // A null holder is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ComponentModule.provideService(component));
  }
}
