/*
 * Dagger factory for the notifications config, which needs no inputs. One factory instance is
 * shared through the holder, and each get() asks the module for a new config and throws if it is
 * null.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecModule_ProvideNotificationsConfigFactory implements Factory<RecordNotificationsConfig> {
  @Override
  public RecordNotificationsConfig get() {
    return provideNotificationsConfig();
  }

  public static CallRecModule_ProvideNotificationsConfigFactory create() {
    // Every call returns the same holder instance, which the JVM creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static RecordNotificationsConfig provideNotificationsConfig() {
    return Preconditions.checkNotNull(CallRecModule.provideNotificationsConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CallRecModule_ProvideNotificationsConfigFactory INSTANCE = new CallRecModule_ProvideNotificationsConfigFactory();
  }
}
