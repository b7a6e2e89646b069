/*
 * Dagger factory that supplies the Converter.Factory returned by WebModule.provideConverterFactory
 * and throws at once if that method returns null. The factory holds no state, so create hands out
 * one shared instance kept in a nested holder class.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class WebModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  public static WebModule_ProvideConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNull(
        WebModule.provideConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory();
  }

  /**
   * The holder class is loaded only on the first create call, so the shared instance is built
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final WebModule_ProvideConverterFactoryFactory INSTANCE =
        new WebModule_ProvideConverterFactoryFactory();
  }
}
