/*
 * Builds the concrete recording component by wiring a graph of providers over one
 * ComponentDependencies object. The builder takes the dependencies, and build() creates
 * RecordComponentImpl, whose constructor links every provider once. Providers wrapped in
 * DoubleCheck cache their first result for the life of the component. The small adapter providers
 * ask the dependencies object again each time their get() runs. getComponent() and inject() are
 * the two ways results leave the graph.
 */
package di;

import android.content.Context;

import audiorecord.AudioRecordMethodFactory;
import audiorecord.MediaRecordMethodFactory;
import audiorecord.RecordController;
import audiorecord.RecordControllerFactory;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecListeners_Factory;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.data.service.AudioRecordServiceInjector;
import com.jalvolin.record.core.data.service.RecorderFactory;

import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.settings.BillingSettings;

import audio.AudioSource;

import domain.DbClient;
import domain.Recorder;

import events.RecordRegistry;
import events.RecordRegistryFactory;

import java.util.Set;

import javax.inject.Provider;

import platform.ClockFactory;
import platform.RecordDataFactory;
import platform.SystemServiceFactory;

import app.recording.CallPreferences;
import app.recording.CallPreferencesFactory;
import app.recording.RecordingManagerFactory;
import app.recording.RecordingStorageFactory;

/**
 * Фабрика создания обьектов для работы с записью
 */
public abstract class RecordComponentFactory {

  /**
   * Each call returns a new builder with no dependencies set.
   */
  public static RecordComponentFactoryBuilder create() {
    return new RecordComponentFactoryBuilder();
  }

  public static final class RecordComponentFactoryBuilder {
    private ComponentDependencies dependencies;

    private RecordComponentFactoryBuilder() {}

    /**
     * Throws NullPointerException on null at once, so a null never reaches build(). A second call
     * replaces the earlier value.
     */
    public RecordComponentFactoryBuilder dependencies(ComponentDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if dependencies were never set. Each call makes a separate
     * component with its own provider caches, so only RecordComponent.initAndGet keeps a single
     * one.
     */
    public RecordComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, ComponentDependencies.class);
      return new RecordComponentImpl(dependencies);
    }
  }

  private static final class RecordComponentImpl extends RecordComponent {
    private final ComponentDependencies dependencies;

    private final RecordComponentImpl component = this;

    /**
     * These are raw Provider fields, so each get() result is cast to its type where it is used.
     * Each field is assigned once in initProviders.
     */
    private Provider recordingHelperProvider;

    private Provider dbClientProvider;

    private Provider dataProvider;

    private Provider configProvider;

    private Provider settingsProvider;

    private Provider audioProvider;

    private Provider componentProvider2;

    private Provider recordingStorageProvider;

    private Provider callPreferencesProvider;

    private Provider serviceProvider;

    private Provider contextProvider;

    private Provider audioRecordMethodProvider;

    private Provider clockProvider;

    private Provider setProvider;

    private Provider listenersProvider;

    private Provider recordingManagerProvider;

    private Provider mediaRecordMethodProvider;

    private Provider recordControllerProvider;

    private Provider utilsProvider;

    private Provider stateProvider;

    private Provider registryProvider;

    private RecordComponentImpl(ComponentDependencies dependencies) {
      this.dependencies = dependencies;
      initProviders(dependencies);
    }

    /**
     * The assignment order matters. Each factory receives provider fields as arguments, so a
     * provider must be assigned before the line that passes it on. For example, moving the
     * listenersProvider line below recordingManagerProvider would hand that factory a null field.
     */
    @SuppressWarnings("unchecked")
    private void initProviders(ComponentDependencies dependencies) {
      // Adapters over dependencies are not wrapped in DoubleCheck, so each get() calls the
      // matching getter again.
      this.contextProvider = new ContextProvider(dependencies);
      this.settingsProvider = new SettingsProvider(dependencies);
      // With DoubleCheck.provider, the first get() builds the object and every later get() returns
      // that same instance, giving one shared instance per component.
      this.callPreferencesProvider =
          DoubleCheck.provider(
              CallPreferencesFactory.create(contextProvider, settingsProvider));
      this.dbClientProvider = new ActivityProvider(dependencies);
      this.stateProvider = new StateProvider(dependencies);
      this.dataProvider =
          DoubleCheck.provider(RecordDataFactory.create(contextProvider, stateProvider));
      this.serviceProvider =
          DoubleCheck.provider(SystemServiceFactory.create(contextProvider));
      this.setProvider = new ServicesProvider(dependencies);
      // CallRecListeners is built from the listener set. The same cached instance goes to the
      // recording manager and to the service injection.
      this.listenersProvider =
          DoubleCheck.provider(CallRecListeners_Factory.create(setProvider));
      // Recording storage and the media record method below both take this one cached manager.
      this.recordingManagerProvider =
          DoubleCheck.provider(
              RecordingManagerFactory.create(
                  callPreferencesProvider,
                  dbClientProvider,
                  dataProvider,
                  serviceProvider,
                  listenersProvider));
      this.recordingStorageProvider =
          DoubleCheck.provider(
              RecordingStorageFactory.create(recordingManagerProvider));
      this.recordingHelperProvider = new RecordingHelperProvider(dependencies);
      this.audioRecordMethodProvider =
          DoubleCheck.provider(
              AudioRecordMethodFactory.create(
                  recordingStorageProvider, recordingHelperProvider, contextProvider));
      this.mediaRecordMethodProvider =
          DoubleCheck.provider(
              MediaRecordMethodFactory.create(recordingManagerProvider));
      // ClockFactory takes no inputs, so this provider needs nothing from the dependencies.
      this.clockProvider = DoubleCheck.provider(ClockFactory.create());
      this.configProvider = new ConfigProvider(dependencies);
      // The same cached controller is injected into AudioRecordService and passed to the recorder,
      // so both use one instance.
      this.recordControllerProvider =
          DoubleCheck.provider(
              RecordControllerFactory.create(
                  audioRecordMethodProvider,
                  mediaRecordMethodProvider,
                  clockProvider,
                  configProvider));
      this.audioProvider = new AudioProvider(dependencies);
      this.utilsProvider = new UtilsProvider(dependencies);
      this.registryProvider =
          DoubleCheck.provider(
              RecordRegistryFactory.create(
                  contextProvider, audioProvider, utilsProvider));
      // This is assigned last because it consumes providers built above. Its cached result is what
      // getComponent() returns.
      this.componentProvider2 =
          DoubleCheck.provider(RecorderFactory.create(contextProvider,
          callPreferencesProvider, recordControllerProvider, registryProvider));
    }

    /**
     * Four members come from cached providers, so repeated injections reuse the same objects. The
     * boolean holder is read from dependencies on every call and checked for null. The method
     * returns the instance it was given.
     */
    private AudioRecordService injectAudioRecordService(AudioRecordService instance) {
      AudioRecordServiceInjector.injectRecordController(
          instance, (RecordController) recordControllerProvider.get());
      AudioRecordServiceInjector.injectRecordRegistry(
          instance, (RecordRegistry) registryProvider.get());
      AudioRecordServiceInjector.injectCallPreferences(
          instance, (CallPreferences) callPreferencesProvider.get());
      AudioRecordServiceInjector.injectBooleanHolder(
          instance, Preconditions.checkNotNullFromComponent(dependencies.getBooleanHolder()));
      AudioRecordServiceInjector.injectRecordingListeners(
          instance, (CallRecListeners) listenersProvider.get());
      return instance;
    }

    @Override
    public Recorder getComponent() {
      return (Recorder) componentProvider2.get();
    }

    @Override
    public void inject(AudioRecordService someServ) {
      injectAudioRecordService(someServ);
    }

    /**
     * Each adapter class from here down reads one dependencies getter on every get() and keeps no
     * cache.
     */
    private static final class ContextProvider implements Provider {
      private final ComponentDependencies dependencies;

      ContextProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Context get() {
        // Throws NullPointerException when the dependencies return null, so a missing value
        // surfaces on the first get() and not at build().
        return Preconditions.checkNotNullFromComponent(dependencies.getContext());
      }
    }

    private static final class SettingsProvider implements Provider {
      private final ComponentDependencies dependencies;

      SettingsProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public TimedValue get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getTimedValue());
      }
    }

    /**
     * Supplies the DbClient that RecordingManagerFactory receives as dbClientProvider.
     */
    private static final class ActivityProvider implements Provider {
      private final ComponentDependencies dependencies;

      ActivityProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public DbClient get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getDbClient());
      }
    }

    private static final class StateProvider implements Provider {
      private final ComponentDependencies dependencies;

      StateProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public StringPair get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getStringPair());
      }
    }

    /**
     * Supplies the raw listener Set that CallRecListeners_Factory reads through setProvider.
     */
    private static final class ServicesProvider implements Provider {
      private final ComponentDependencies dependencies;

      ServicesProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Set get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getListeners());
      }
    }

    private static final class RecordingHelperProvider implements Provider {
      private final ComponentDependencies dependencies;

      RecordingHelperProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public RecordingHelper get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getRecordingHelper());
      }
    }

    /**
     * Supplies BillingSettings to the record controller as configProvider.
     */
    private static final class ConfigProvider implements Provider {
      private final ComponentDependencies dependencies;

      ConfigProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public BillingSettings get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getBillingSettings());
      }
    }

    private static final class AudioProvider implements Provider {
      private final ComponentDependencies dependencies;

      AudioProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AudioSource get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getAudioSettings());
      }
    }

    /**
     * Supplies TypeRange to the record registry as utilsProvider.
     */
    private static final class UtilsProvider implements Provider {
      private final ComponentDependencies dependencies;

      UtilsProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public TypeRange get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getTypeRange());
      }
    }
  }
}
