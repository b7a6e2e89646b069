/*
 * Dagger factory that builds BadDeviceViewSettings by fetching a Context and delegating to the
 * module's static method. That method reads resources and the manufacturer at call time. The
 * factory null-checks the result and does not cache it.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import android.content.Context;

import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadDeviceModule_ProvideBadDevViewSettingsFactory implements Factory<BadDeviceViewSettings> {
  private final Provider<Context> contextProvider;

  public BadDeviceModule_ProvideBadDevViewSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadDeviceViewSettings get() {
    // Each get() reads the colors and the drawable again from the Context's resources.
    return provideBadDevViewSettings(contextProvider.get());
  }

  public static BadDeviceModule_ProvideBadDevViewSettingsFactory create(
      Provider<Context> contextProvider) {
    return new BadDeviceModule_ProvideBadDevViewSettingsFactory(contextProvider);
  }

  public static BadDeviceViewSettings provideBadDevViewSettings(Context context) {
    // If the module method returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(BadDeviceModule.provideBadDevViewSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
