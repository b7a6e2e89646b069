/*
 * Stateless Dagger factory that returns the RxJava2 call adapter factory from the static
 * WebModule.provideCallFactory.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class WebModule_ProvideCallFactoryFactory implements Factory<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideCallFactory();
  }

  /**
   * The factory holds no state, so create always returns the same instance, built lazily when
   * InstanceHolder is first loaded.
   */
  public static WebModule_ProvideCallFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CallAdapter.Factory provideCallFactory() {
    return Preconditions.checkNotNull(
        WebModule.provideCallFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WebModule_ProvideCallFactoryFactory INSTANCE = new WebModule_ProvideCallFactoryFactory();
  }
}
