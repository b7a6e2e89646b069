/*
 * Dagger factory for the save config. It has no dependencies, so one shared factory serves all
 * callers, and get() returns a new null-checked config on each call.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordSaveConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecModule_ProvideSaveConfigFactory implements Factory<RecordSaveConfig> {
  @Override
  public RecordSaveConfig get() {
    return provideSaveConfig();
  }

  public static CallRecModule_ProvideSaveConfigFactory create() {
    // Returns the shared holder instance instead of allocating a factory.
    return InstanceHolder.INSTANCE;
  }

  public static RecordSaveConfig provideSaveConfig() {
    return Preconditions.checkNotNull(CallRecModule.provideSaveConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CallRecModule_ProvideSaveConfigFactory INSTANCE = new CallRecModule_ProvideSaveConfigFactory();
  }
}
