/*
 * Dagger factory that builds a BadDeviceViewSettings from a Context taken from a Provider. Both
 * get() and provideInstance() pull a Context from the provider on each call and pass it to
 * proxyProvideViewSettings, which delegates to BadDeviceModule.provideBadDevViewSettings. create()
 * is the static way to build the factory. No result is cached here, so each get() calls the module
 * method again.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import android.content.Context;

import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadDeviceModule_ProvideViewSettingsFactory implements Factory<BadDeviceViewSettings> {
  private final Provider<Context> contextProvider;

  public BadDeviceModule_ProvideViewSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadDeviceViewSettings get() {
    return provideInstance(contextProvider);
  }

  public static BadDeviceViewSettings provideInstance(Provider<Context> contextProvider) {
    return proxyProvideViewSettings(contextProvider.get());
  }

  public static BadDeviceModule_ProvideViewSettingsFactory create(Provider<Context> contextProvider) {
    return new BadDeviceModule_ProvideViewSettingsFactory(contextProvider);
  }

  public static BadDeviceViewSettings proxyProvideViewSettings(Context context) {
    // A null from BadDeviceModule.provideBadDevViewSettings fails here with a NullPointerException
    // instead of reaching an injected field.
    return Preconditions.checkNotNull(BadDeviceModule.provideBadDevViewSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
