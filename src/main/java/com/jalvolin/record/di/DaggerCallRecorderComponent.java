/*
 * Builds the call-recording object graph from one CallRecorderDependencies instance and hands out
 * its top-level objects. The constructor runs initialize once, which links two kinds of provider.
 * The first kind is a thin adapter that asks the dependencies object for context, configs,
 * listeners, database client, settings or photo source. The second kind is memoized: it constructs
 * storage, save helpers, recording methods, the recorder, the service starter and the notificator
 * on first use. recorderStarter and inject both draw from this chain, so each memoized object is
 * created at most once per component and is shared by every consumer. Instances are obtained only
 * through Builder.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecListeners_Factory;
import com.jalvolin.record.core.data.CallRecNotificator;
import com.jalvolin.record.core.data.CallRecNotificator_Factory;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.data.rec.AudioRecMethod;
import com.jalvolin.record.core.data.rec.AudioRecMethod_Factory;
import com.jalvolin.record.core.data.rec.MediaRecMethod;
import com.jalvolin.record.core.data.rec.MediaRecMethod_Factory;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.rec.Recorder_Factory;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor_Factory;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.data.save.CallRecStorage_Factory;
import com.jalvolin.record.core.data.save.SaveHelper;
import com.jalvolin.record.core.data.save.SaveHelper_Factory;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.data.service.AudioRecordService_MembersInjector;
import com.jalvolin.record.core.data.service.RecordServiceStarter;
import com.jalvolin.record.core.data.service.RecordServiceStarter_Factory;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.AudioUtils_Factory;
import com.jalvolin.record.core.util.FileStorageUtils;
import com.jalvolin.record.core.util.FileStorageUtils_Factory;
import com.jalvolin.record.core.util.TimeUtils;
import com.jalvolin.record.core.util.TimeUtils_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Two kinds of provider field follow: DoubleCheck-wrapped ones keep one instance for this
 * component's lifetime, while the nested adapter classes re-query callRecorderDependencies on
 * every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCallRecorderComponent extends CallRecorderComponent {
  // Kept as a field besides the adapters because injectAudioRecordService reads serviceConfig()
  // directly instead of through a provider.
  private final CallRecorderDependencies callRecorderDependencies;

  private Provider<Context> contextProvider;

  private Provider<RecordSaveConfig> saveConfigProvider;

  private Provider<CallRecStorage> callRecStorageProvider;

  private Provider<RecordingHelper> recordingHelperProvider;

  private Provider<RecordingDbClient> recDbClientProvider;

  private Provider<RecordFileStorageConfig> fileStorageConfigProvider;

  private Provider<FileStorageUtils> fileStorageUtilsProvider;

  private Provider<AudioUtils> audioUtilsProvider;

  private Provider<Set<RecordingListener>> recListenersProvider;

  private Provider<CallRecListeners> callRecListenersProvider;

  private Provider<SaveHelper> saveHelperProvider;

  private Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider;

  private Provider<AudioRecMethod> audioRecMethodProvider;

  private Provider<MediaRecMethod> mediaRecMethodProvider;

  private Provider<TimeUtils> timeUtilsProvider;

  private Provider<RecordSettingsProvider> settingsConfigProvider;

  private Provider<Recorder> recorderProvider;

  private Provider<RecordServiceStarter> recordServiceStarterProvider;

  private Provider<PhotoProvider> photoProvider;

  private Provider<RecordNotificationsConfig> notificationsConfigProvider;

  private Provider<CallRecNotificator> callRecNotificatorProvider;

  // Private so creation goes through Builder, which has already rejected a missing dependencies
  // object; initialize fills every provider field before any accessor can run.
  private DaggerCallRecorderComponent(CallRecorderDependencies callRecorderDependenciesParam) {
    this.callRecorderDependencies = callRecorderDependenciesParam;
    initialize(callRecorderDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters: each factory receives provider fields that must already be set, so
  // moving a line such as saveHelperProvider above callRecStorageProvider would pass a null
  // provider into SaveHelper_Factory. Only wiring happens here; objects are made when get() is
  // first called.
  private void initialize(final CallRecorderDependencies callRecorderDependenciesParam) {
    this.contextProvider = new ContextProvider(callRecorderDependenciesParam);
    this.saveConfigProvider = new SaveConfigProvider(callRecorderDependenciesParam);
    // Memoized, so the same CallRecStorage instance reaches RecordServiceStarter, SaveHelper and
    // every injected AudioRecordService.
    this.callRecStorageProvider = DoubleCheck.provider(CallRecStorage_Factory.create(contextProvider, saveConfigProvider));
    // This adapter re-asks the dependencies on each get(); any caching of the helper is left to
    // the dependencies object.
    this.recordingHelperProvider = new RecordingHelperProvider(callRecorderDependenciesParam);
    this.recDbClientProvider = new RecDbClientProvider(callRecorderDependenciesParam);
    this.fileStorageConfigProvider = new FileStorageConfigProvider(callRecorderDependenciesParam);
    this.fileStorageUtilsProvider = DoubleCheck.provider(FileStorageUtils_Factory.create(fileStorageConfigProvider));
    this.audioUtilsProvider = DoubleCheck.provider(AudioUtils_Factory.create(contextProvider));
    this.recListenersProvider = new RecListenersProvider(callRecorderDependenciesParam);
    this.callRecListenersProvider = DoubleCheck.provider(CallRecListeners_Factory.create(recListenersProvider));
    // SaveHelper mixes memoized inputs (storage, file-storage utils, audio utils, listener
    // wrapper) that it shares with other consumers, and a database client that comes straight from
    // the dependencies.
    this.saveHelperProvider = DoubleCheck.provider(SaveHelper_Factory.create(callRecStorageProvider, recDbClientProvider, fileStorageUtilsProvider, audioUtilsProvider, callRecListenersProvider));
    this.audioRecSaveProcessorProvider = DoubleCheck.provider(AudioRecSaveProcessor_Factory.create(saveHelperProvider));
    this.audioRecMethodProvider = DoubleCheck.provider(AudioRecMethod_Factory.create(audioRecSaveProcessorProvider, recordingHelperProvider, contextProvider));
    // MediaRecMethod receives the same memoized SaveHelper provider as AudioRecSaveProcessor, so
    // both recording paths save through one SaveHelper instance.
    this.mediaRecMethodProvider = DoubleCheck.provider(MediaRecMethod_Factory.create(saveHelperProvider));
    // TimeUtils takes no inputs; DoubleCheck still makes it a single shared instance within this
    // component.
    this.timeUtilsProvider = DoubleCheck.provider(TimeUtils_Factory.create());
    this.settingsConfigProvider = new SettingsConfigProvider(callRecorderDependenciesParam);
    // Recorder sits at the top of the recording chain, so its first get() may cascade down through
    // both recording methods, the save processor, SaveHelper and storage.
    this.recorderProvider = DoubleCheck.provider(Recorder_Factory.create(audioRecMethodProvider, mediaRecMethodProvider, timeUtilsProvider, settingsConfigProvider));
    // The starter receives the same storage and recorder instances that injectAudioRecordService
    // later places into the service.
    this.recordServiceStarterProvider = DoubleCheck.provider(RecordServiceStarter_Factory.create(contextProvider, callRecStorageProvider, recorderProvider));
    this.photoProvider = new PhotoProviderProvider(callRecorderDependenciesParam);
    this.notificationsConfigProvider = new NotificationsConfigProvider(callRecorderDependenciesParam);
    // Built from context, photo source and notification config only, so the notificator does not
    // depend on any recording object above.
    this.callRecNotificatorProvider = DoubleCheck.provider(CallRecNotificator_Factory.create(contextProvider, photoProvider, notificationsConfigProvider));
  }

  // Returns the RecordServiceStarter typed as RecorderStarter; repeated calls return the same
  // object because its provider is memoized.
  @Override
  public RecorderStarter recorderStarter() {
    return recordServiceStarterProvider.get();
  }

  // Sets the service's members in place. A second call on the same service assigns the same
  // memoized instances again, but serviceConfig() is queried anew each time.
  @Override
  public void inject(AudioRecordService audioRecordService) {
    injectAudioRecordService(audioRecordService);
  }

  // Returns the instance it received; inject ignores the return value.
  private AudioRecordService injectAudioRecordService(AudioRecordService instance) {
    AudioRecordService_MembersInjector.injectRecorder(instance, recorderProvider.get());
    AudioRecordService_MembersInjector.injectCallRecNotificator(instance, callRecNotificatorProvider.get());
    AudioRecordService_MembersInjector.injectStorage(instance, callRecStorageProvider.get());
    // Service config has no provider field, so the dependencies are asked directly. A null here
    // throws NullPointerException after recorder, notificator and storage were already set but
    // before listeners are.
    AudioRecordService_MembersInjector.injectConfig(instance, Preconditions.checkNotNull(callRecorderDependencies.serviceConfig(), "Cannot return null from a non-@Nullable component method"));
    AudioRecordService_MembersInjector.injectListeners(instance, callRecListenersProvider.get());
    return instance;
  }

  // Holds the single required input. Each build() call yields a separate component with its own
  // memoized objects.
  public static final class Builder {
    private CallRecorderDependencies callRecorderDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling the setter again replaces the
     * earlier value.
     */
    public Builder callRecorderDependencies(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = Preconditions.checkNotNull(callRecorderDependencies);
      return this;
    }

    public CallRecorderComponent build() {
      // Throws IllegalStateException naming CallRecorderDependencies when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(callRecorderDependencies, CallRecorderDependencies.class);
      return new DaggerCallRecorderComponent(callRecorderDependencies);
    }
  }

  // Adapter that re-reads context() on every get(), so nothing is cached here; each adapter class
  // below follows the same pattern for one dependency method.
  private static class ContextProvider implements Provider<Context> {
    private final CallRecorderDependencies callRecorderDependencies;

    ContextProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public Context get() {
      // A null from the dependencies surfaces as NullPointerException only when a consumer first
      // needs the context, not when the component is built.
      return Preconditions.checkNotNull(callRecorderDependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SaveConfigProvider implements Provider<RecordSaveConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    SaveConfigProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordSaveConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.saveConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingHelperProvider implements Provider<RecordingHelper> {
    private final CallRecorderDependencies callRecorderDependencies;

    RecordingHelperProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordingHelper get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recordingHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecDbClientProvider implements Provider<RecordingDbClient> {
    private final CallRecorderDependencies callRecorderDependencies;

    RecDbClientProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordingDbClient get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recDbClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileStorageConfigProvider implements Provider<RecordFileStorageConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    FileStorageConfigProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordFileStorageConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.fileStorageConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // CallRecListeners is memoized, so it is created from whichever set this adapter returns on its
  // first get().
  private static class RecListenersProvider implements Provider<Set<RecordingListener>> {
    private final CallRecorderDependencies callRecorderDependencies;

    RecListenersProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public Set<RecordingListener> get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recListeners(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsConfigProvider implements Provider<RecordSettingsProvider> {
    private final CallRecorderDependencies callRecorderDependencies;

    SettingsConfigProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordSettingsProvider get() {
      return Preconditions.checkNotNull(callRecorderDependencies.settingsConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies PhotoProvider; the doubled name follows the adapter naming pattern and backs
  // photoProvider in initialize.
  private static class PhotoProviderProvider implements Provider<PhotoProvider> {
    private final CallRecorderDependencies callRecorderDependencies;

    PhotoProviderProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public PhotoProvider get() {
      return Preconditions.checkNotNull(callRecorderDependencies.photoProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationsConfigProvider implements Provider<RecordNotificationsConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    NotificationsConfigProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordNotificationsConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.notificationsConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
