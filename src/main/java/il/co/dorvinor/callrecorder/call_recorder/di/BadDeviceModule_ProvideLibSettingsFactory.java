/*
 * Dagger factory for BadDeviceLibSettings with no inputs. A single lazily created factory is
 * shared, and get() calls the null-checked module method, which builds a new settings object each
 * time.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadDeviceModule_ProvideLibSettingsFactory implements Factory<BadDeviceLibSettings> {
  @Override
  public BadDeviceLibSettings get() {
    return provideLibSettings();
  }

  public static BadDeviceModule_ProvideLibSettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadDeviceLibSettings provideLibSettings() {
    return Preconditions.checkNotNull(BadDeviceModule.provideLibSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when create() first loads this class, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final BadDeviceModule_ProvideLibSettingsFactory INSTANCE = new BadDeviceModule_ProvideLibSettingsFactory();
  }
}
