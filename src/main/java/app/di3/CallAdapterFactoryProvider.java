package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rest.CallWrapper;

/**
 * Stateless, so one shared instance serves every create call.
 */
public final class CallAdapterFactoryProvider implements Factory<CallWrapper.Factory> {
  @Override
  public CallWrapper.Factory get() {
    return provideCallAdapterFactory();
  }

  public static CallAdapterFactoryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks NetworkModule for a call adapter factory and rejects a null result.
   */
  public static CallWrapper.Factory provideCallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideCallAdapterFactory());
  }

  private static final class InstanceHolder {
    private static final CallAdapterFactoryProvider INSTANCE = new CallAdapterFactoryProvider();
  }
}
