package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import service.ServiceClient;
import service.ServiceComponent;

/**
 * Each get fetches a component from its provider and returns the service that component exposes.
 */
public final class ServiceFactory implements Factory<ServiceClient> {
  private final Provider<ServiceComponent> componentProvider;

  public ServiceFactory(Provider<ServiceComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public ServiceClient get() {
    return provideService(componentProvider.get());
  }

  public static ServiceFactory create(Provider<ServiceComponent> componentProvider) {
    return new ServiceFactory(componentProvider);
  }

  /**
   * Rejects a null service returned by the component.
   */
  public static ServiceClient provideService(ServiceComponent component) {
    return Preconditions.checkNotNullFromProvides(ComponentModule.provideService(component));
  }
}
