package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import env.AppContext;

import javax.inject.Provider;

import service.ServiceComponent;

/**
 * Builds a new component from the supplied app context on every get, with no caching here.
 */
public final class ComponentFactory implements Factory<ServiceComponent> {
  private final Provider<AppContext> appContextProvider;

  public ComponentFactory(Provider<AppContext> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ServiceComponent get() {
    return provideComponent(appContextProvider.get());
  }

  public static ComponentFactory create(Provider<AppContext> appContextProvider) {
    return new ComponentFactory(appContextProvider);
  }

  /**
   * A null component from the module fails here rather than downstream.
   */
  public static ServiceComponent provideComponent(AppContext appContext) {
    return Preconditions.checkNotNullFromProvides(ComponentModule.provideComponent(appContext));
  }
}
