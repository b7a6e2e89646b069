/*
 * Dagger factory producing a Cicerone navigation object, built by ComponentModule around the
 * AppRouter that its provider supplies.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;

public final class ComponentFactory implements Factory<Cicerone<AppRouter>> {
  private final Provider<AppRouter> appContextProvider;

  public ComponentFactory(Provider<AppRouter> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Cicerone<AppRouter> get() {
    // Each get resolves the router and builds through the module; nothing is cached here.
    return provideComponent(appContextProvider.get());
  }

  public static ComponentFactory create(Provider<AppRouter> appContextProvider) {
    return new ComponentFactory(appContextProvider);
  }

  public static Cicerone<AppRouter> provideComponent(AppRouter appContext) {
    // The module's result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(ComponentModule.provideComponent(appContext));
  }
}
