/*
 * Dagger factory for the record settings provider, which takes no inputs. A single shared factory
 * comes from create(), and get() calls the module method again each time, failing with
 * NullPointerException on a null result.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecModule_ProvideSettingsConfigFactory implements Factory<RecordSettingsProvider> {
  @Override
  public RecordSettingsProvider get() {
    return provideSettingsConfig();
  }

  public static CallRecModule_ProvideSettingsConfigFactory create() {
    // Returns the lazily created shared instance, so callers never allocate their own factory.
    return InstanceHolder.INSTANCE;
  }

  public static RecordSettingsProvider provideSettingsConfig() {
    return Preconditions.checkNotNull(CallRecModule.provideSettingsConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CallRecModule_ProvideSettingsConfigFactory INSTANCE = new CallRecModule_ProvideSettingsConfigFactory();
  }
}
