/*
 * Dagger factory for the Retrofit converter factory; the one shared instance calls the static
 * NetworkModule provider on each get.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class ConverterFactoryProvider implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    return provideConverterFactory();
  }

  public static ConverterFactoryProvider create() {
    // The shared instance is created lazily through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideConverterFactory());
  }

  private static final class InstanceHolder {
    private static final ConverterFactoryProvider INSTANCE = new ConverterFactoryProvider();
  }
}
