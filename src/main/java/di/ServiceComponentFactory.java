/*
 * Builds a ComponentDependencies implementation out of five API objects, which
 * RecordComponent.initAndGet can then take. The builder collects each API, and build() checks that
 * all five are present. Each getter forwards to one API method and checks the result for null.
 * Only the recording helper is created here and cached; every other getter asks its API again on
 * each call.
 */
package di;

import android.content.Context;

import api.AudioSettingsApi;
import api.ContextApi;
import api.DatabaseApi;
import api.ListenersApi;
import api.PreferencesApi;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.RecordingHelper_Factory;

import app.compat.BooleanHolder;
import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.settings.BillingSettings;

import audio.AudioSource;

import domain.DbClient;

import java.util.Set;

import javax.inject.Provider;

/**
 * Фабрика для создания компонента
 */
public abstract class ServiceComponentFactory {

  /**
   * Returns a fresh builder, and all five setters must be called before build().
   */
  public static ServiceComponentBuilder create() {
    return new ServiceComponentBuilder();
  }

  public static final class ServiceComponentBuilder {
    private AudioSettingsApi audioSettingsApi;

    private ListenersApi listenersApi;

    private DatabaseApi databaseApi;

    private PreferencesApi preferencesApi;

    private ContextApi contextApi;

    private ServiceComponentBuilder() {}

    /**
     * Each setter throws NullPointerException on null and returns the builder, so calls chain in
     * any order. A repeated call overwrites the previous value.
     */
    public ServiceComponentBuilder audioSettingsApi(AudioSettingsApi audioSettingsApi) {
      this.audioSettingsApi = Preconditions.checkNotNull(audioSettingsApi);
      return this;
    }

    public ServiceComponentBuilder listenersApi(ListenersApi listenersApi) {
      this.listenersApi = Preconditions.checkNotNull(listenersApi);
      return this;
    }

    public ServiceComponentBuilder databaseApi(DatabaseApi databaseApi) {
      this.databaseApi = Preconditions.checkNotNull(databaseApi);
      return this;
    }

    public ServiceComponentBuilder preferencesApi(PreferencesApi preferencesApi) {
      this.preferencesApi = Preconditions.checkNotNull(preferencesApi);
      return this;
    }

    public ServiceComponentBuilder contextApi(ContextApi contextApi) {
      this.contextApi = Preconditions.checkNotNull(contextApi);
      return this;
    }

    /**
     * The checks run in the order database, preferences, listeners, audio settings, context. The
     * first unset API in that order is the one named in the IllegalStateException.
     */
    public RecordComponent.ComponentWithDeps build() {
      Preconditions.checkBuilderRequirement(databaseApi, DatabaseApi.class);
      Preconditions.checkBuilderRequirement(preferencesApi, PreferencesApi.class);
      Preconditions.checkBuilderRequirement(listenersApi, ListenersApi.class);
      Preconditions.checkBuilderRequirement(audioSettingsApi, AudioSettingsApi.class);
      Preconditions.checkBuilderRequirement(contextApi, ContextApi.class);
      return new ServiceComponentImpl(databaseApi, preferencesApi, listenersApi,
          audioSettingsApi, contextApi);
    }
  }

  /**
   * The preferences API alone backs five of the getters below: BooleanHolder, TimedValue,
   * StringPair, BillingSettings and TypeRange.
   */
  private static final class ServiceComponentImpl implements RecordComponent.ComponentWithDeps {
    private final AudioSettingsApi audioSettingsApi;

    private final ListenersApi listenersApi;

    private final DatabaseApi databaseApi;

    private final PreferencesApi preferencesApi;

    private final ContextApi contextApi;

    private final ServiceComponentImpl componentWithDeps = this;

    private Provider recordingHelperProvider;

    private ServiceComponentImpl(DatabaseApi databaseApi, PreferencesApi preferencesApi,
        ListenersApi listenersApi, AudioSettingsApi audioSettingsApi, ContextApi contextApi) {
      this.contextApi = contextApi;
      this.preferencesApi = preferencesApi;
      this.listenersApi = listenersApi;
      this.audioSettingsApi = audioSettingsApi;
      this.databaseApi = databaseApi;
      initProviders(databaseApi, preferencesApi, listenersApi, audioSettingsApi, contextApi);
    }

    /**
     * The API arguments are not used here. Only the recording helper gets a provider, and
     * DoubleCheck makes getRecordingHelper return one shared instance.
     */
    @SuppressWarnings("unchecked")
    private void initProviders(DatabaseApi databaseApi, PreferencesApi preferencesApi,
        ListenersApi listenersApi, AudioSettingsApi audioSettingsApi, ContextApi contextApi) {
      this.recordingHelperProvider = DoubleCheck.provider(RecordingHelper_Factory.create());
    }

    @Override
    public Context getContext() {
      // Each forwarding getter throws NullPointerException through checkNotNullFromComponent when
      // its API returns null.
      return Preconditions.checkNotNullFromComponent(contextApi.getContext());
    }

    @Override
    public BooleanHolder getBooleanHolder() {
      // The phone state repository is exposed as the BooleanHolder that RecordComponentFactory
      // injects into AudioRecordService on every inject call.
      return Preconditions.checkNotNullFromComponent(preferencesApi.getPhoneStateRepository());
    }

    @Override
    public DbClient getDbClient() {
      return Preconditions.checkNotNullFromComponent(databaseApi.getRecordingRepository());
    }

    @Override
    public RecordingHelper getRecordingHelper() {
      // There is no null check here; the value comes from the cached provider set up in
      // initProviders.
      return (RecordingHelper) recordingHelperProvider.get();
    }

    @Override
    public TimedValue getTimedValue() {
      // The permission repository serves as the TimedValue that the component's SettingsProvider
      // reads.
      return Preconditions.checkNotNullFromComponent(preferencesApi.getPermissionRepository());
    }

    @Override
    public Set getListeners() {
      return Preconditions.checkNotNullFromComponent(listenersApi.getEventSet());
    }

    @Override
    public StringPair getStringPair() {
      return Preconditions.checkNotNullFromComponent(preferencesApi.getStorageRepository());
    }

    @Override
    public BillingSettings getBillingSettings() {
      // The recording store is exposed as BillingSettings, the config passed to the record
      // controller.
      return Preconditions.checkNotNullFromComponent(preferencesApi.getRecordingStore());
    }

    @Override
    public AudioSource getAudioSettings() {
      return Preconditions.checkNotNullFromComponent(audioSettingsApi.getAudioSource());
    }

    @Override
    public TypeRange getTypeRange() {
      return Preconditions.checkNotNullFromComponent(preferencesApi.getCallStateRepository());
    }
  }
}
