/*
 * Dagger factory for the service config, which needs no inputs. create() hands out a single shared
 * factory, and get() calls the module method again on each request, checking the result for null.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecModule_ProvideServiceConfigFactory implements Factory<RecordServiceConfig> {
  @Override
  public RecordServiceConfig get() {
    return provideServiceConfig();
  }

  public static CallRecModule_ProvideServiceConfigFactory create() {
    // Same shared instance on every call; the holder class defers creation until first use.
    return InstanceHolder.INSTANCE;
  }

  public static RecordServiceConfig provideServiceConfig() {
    return Preconditions.checkNotNull(CallRecModule.provideServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CallRecModule_ProvideServiceConfigFactory INSTANCE = new CallRecModule_ProvideServiceConfigFactory();
  }
}
