/*
 * Dagger factory for SpeakerViewSettings, which needs two inputs: a Context for colors and the
 * BadDeviceLibSettings whose badOS threshold sets the OS flag. Both providers are stored at
 * construction and resolved on every get(), so a BadDeviceLibSettings binding must exist in the
 * same graph.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import android.content.Context;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadDeviceModule_ProvideSpeakerViewSettingsFactory implements Factory<SpeakerViewSettings> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the object whose badOS value the module compares with SDK_INT.
   */
  private final Provider<BadDeviceLibSettings> libSettingsProvider;

  public BadDeviceModule_ProvideSpeakerViewSettingsFactory(Provider<Context> contextProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    this.contextProvider = contextProvider;
    this.libSettingsProvider = libSettingsProvider;
  }

  @Override
  public SpeakerViewSettings get() {
    // The Context is fetched before the library settings, following the parameter order of the
    // module method.
    return provideSpeakerViewSettings(contextProvider.get(), libSettingsProvider.get());
  }

  public static BadDeviceModule_ProvideSpeakerViewSettingsFactory create(
      Provider<Context> contextProvider, Provider<BadDeviceLibSettings> libSettingsProvider) {
    return new BadDeviceModule_ProvideSpeakerViewSettingsFactory(contextProvider, libSettingsProvider);
  }

  public static SpeakerViewSettings provideSpeakerViewSettings(Context context,
      BadDeviceLibSettings libSettings) {
    // A null result from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(BadDeviceModule.provideSpeakerViewSettings(context, libSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
