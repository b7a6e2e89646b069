/*
 * Implements the recorder's dependency accessors by forwarding each one to one of five supplied
 * APIs and rejecting null results; recordingHelper is the exception and creates its own
 * RecordingHelper. The Builder requires all five APIs. The constructor stores them, and initialize
 * sets up a memoized RecordingHelper provider, so recordingHelper() returns one shared instance
 * per component. Every other accessor re-queries its API on each call. Its accessor names match
 * those that the recorder graph's adapters call on their dependencies object.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.RecordingHelper_Factory;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCallRecorderComponent_CallRecorderDependenciesComponent
    implements CallRecorderComponent.CallRecorderDependenciesComponent {
  // The app dependencies supply only the Android context.
  private final CallRecAppDependencies callRecAppDependencies;

  private final CallRecDatabaseApi callRecDatabaseApi;

  // Backs five accessors: file storage, notifications, save, service and settings configs.
  private final CallRecConfigProviderApi callRecConfigProviderApi;

  private final CallRecListenersApi callRecListenersApi;

  private final CallRecPhotoApi callRecPhotoApi;

  // The only object created here; RecordingHelper takes no input from the five APIs.
  private Provider<RecordingHelper> recordingHelperProvider;

  private DaggerCallRecorderComponent_CallRecorderDependenciesComponent(CallRecDatabaseApi callRecDatabaseApiParam,
      CallRecConfigProviderApi callRecConfigProviderApiParam, CallRecListenersApi callRecListenersApiParam,
      CallRecPhotoApi callRecPhotoApiParam, CallRecAppDependencies callRecAppDependenciesParam) {
    this.callRecAppDependencies = callRecAppDependenciesParam;
    this.callRecDatabaseApi = callRecDatabaseApiParam;
    this.callRecConfigProviderApi = callRecConfigProviderApiParam;
    this.callRecListenersApi = callRecListenersApiParam;
    this.callRecPhotoApi = callRecPhotoApiParam;
    initialize(callRecDatabaseApiParam, callRecConfigProviderApiParam, callRecListenersApiParam, callRecPhotoApiParam, callRecAppDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Only the RecordingHelper provider is built; the API parameters are not needed because the
  // accessors read the stored fields.
  private void initialize(final CallRecDatabaseApi callRecDatabaseApiParam,
      final CallRecConfigProviderApi callRecConfigProviderApiParam,
      final CallRecListenersApi callRecListenersApiParam,
      final CallRecPhotoApi callRecPhotoApiParam,
      final CallRecAppDependencies callRecAppDependenciesParam) {
    this.recordingHelperProvider = DoubleCheck.provider(RecordingHelper_Factory.create());
  }

  @Override
  public Context context() {
    // Each forwarding accessor turns a null from its API into a NullPointerException with this
    // message, raised when called rather than when built.
    return Preconditions.checkNotNull(callRecAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordFileStorageConfig fileStorageConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.fileStorageConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordNotificationsConfig notificationsConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.notificationsConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PhotoProvider photoProvider() {
    return Preconditions.checkNotNull(callRecPhotoApi.photoProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Set<RecordingListener> recListeners() {
    // Forwards to recListener() and returns the set it gives; an empty set passes the null check
    // unchanged.
    return Preconditions.checkNotNull(callRecListenersApi.recListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingDbClient recDbClient() {
    return Preconditions.checkNotNull(callRecDatabaseApi.recDbClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingHelper recordingHelper() {
    // No null check is done because the memoized provider made the helper itself; repeated calls
    // return the same instance.
    return recordingHelperProvider.get();
  }

  @Override
  public RecordSaveConfig saveConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.saveConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordServiceConfig serviceConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.serviceConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordSettingsProvider settingsConfig() {
    // settingsConfig maps to recSettingsConfig on the config API.
    return Preconditions.checkNotNull(callRecConfigProviderApi.recSettingsConfig(), "Cannot return null from a non-@Nullable component method");
  }

  // Each setter rejects null immediately and overwrites any earlier value; build verifies that all
  // five were set.
  public static final class Builder {
    private CallRecAppDependencies callRecAppDependencies;

    private CallRecConfigProviderApi callRecConfigProviderApi;

    private CallRecDatabaseApi callRecDatabaseApi;

    private CallRecListenersApi callRecListenersApi;

    private CallRecPhotoApi callRecPhotoApi;

    private Builder() {
    }

    public Builder callRecAppDependencies(CallRecAppDependencies callRecAppDependencies) {
      this.callRecAppDependencies = Preconditions.checkNotNull(callRecAppDependencies);
      return this;
    }

    public Builder callRecConfigProviderApi(CallRecConfigProviderApi callRecConfigProviderApi) {
      this.callRecConfigProviderApi = Preconditions.checkNotNull(callRecConfigProviderApi);
      return this;
    }

    public Builder callRecDatabaseApi(CallRecDatabaseApi callRecDatabaseApi) {
      this.callRecDatabaseApi = Preconditions.checkNotNull(callRecDatabaseApi);
      return this;
    }

    public Builder callRecListenersApi(CallRecListenersApi callRecListenersApi) {
      this.callRecListenersApi = Preconditions.checkNotNull(callRecListenersApi);
      return this;
    }

    public Builder callRecPhotoApi(CallRecPhotoApi callRecPhotoApi) {
      this.callRecPhotoApi = Preconditions.checkNotNull(callRecPhotoApi);
      return this;
    }

    /**
     * Requirements are checked in this order, so only the first missing API is reported: with both
     * the database and photo APIs unset, the IllegalStateException names CallRecDatabaseApi.
     */
    public CallRecorderComponent.CallRecorderDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(callRecDatabaseApi, CallRecDatabaseApi.class);
      Preconditions.checkBuilderRequirement(callRecConfigProviderApi, CallRecConfigProviderApi.class);
      Preconditions.checkBuilderRequirement(callRecListenersApi, CallRecListenersApi.class);
      Preconditions.checkBuilderRequirement(callRecPhotoApi, CallRecPhotoApi.class);
      Preconditions.checkBuilderRequirement(callRecAppDependencies, CallRecAppDependencies.class);
      // Arguments are passed by position in the constructor's parameter order (database, config,
      // listeners, photo, app), which differs from the field order, so they must stay aligned with
      // the constructor signature.
      return new DaggerCallRecorderComponent_CallRecorderDependenciesComponent(callRecDatabaseApi, callRecConfigProviderApi, callRecListenersApi, callRecPhotoApi, callRecAppDependencies);
    }
  }
}
