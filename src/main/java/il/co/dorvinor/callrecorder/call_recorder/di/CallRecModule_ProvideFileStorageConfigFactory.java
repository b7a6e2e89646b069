/*
 * Dagger factory for the file storage config. It has no inputs, so create() returns one shared
 * factory, and get() calls the module method each time, producing a new null-checked config.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecModule_ProvideFileStorageConfigFactory implements Factory<RecordFileStorageConfig> {
  @Override
  public RecordFileStorageConfig get() {
    return provideFileStorageConfig();
  }

  public static CallRecModule_ProvideFileStorageConfigFactory create() {
    // Returns the lazily created shared factory rather than a new one.
    return InstanceHolder.INSTANCE;
  }

  public static RecordFileStorageConfig provideFileStorageConfig() {
    return Preconditions.checkNotNull(CallRecModule.provideFileStorageConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CallRecModule_ProvideFileStorageConfigFactory INSTANCE = new CallRecModule_ProvideFileStorageConfigFactory();
  }
}
