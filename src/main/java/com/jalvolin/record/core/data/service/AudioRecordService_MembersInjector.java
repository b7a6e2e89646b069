/*
 * Fills five fields of an AudioRecordService that already exists, such as a service the platform
 * creates, rather than passing them through a constructor. injectMembers fetches one value from
 * each provider and assigns it through the static inject methods. Because these helpers write the
 * fields from another class in the same package, those fields cannot be private.
 */
package com.jalvolin.record.core.data.service;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecNotificator;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRecordService_MembersInjector implements MembersInjector<AudioRecordService> {
  private final Provider<Recorder> recorderProvider;

  private final Provider<CallRecNotificator> callRecNotificatorProvider;

  private final Provider<CallRecStorage> storageProvider;

  private final Provider<RecordServiceConfig> configProvider;

  private final Provider<CallRecListeners> listenersProvider;

  public AudioRecordService_MembersInjector(Provider<Recorder> recorderProvider,
      Provider<CallRecNotificator> callRecNotificatorProvider,
      Provider<CallRecStorage> storageProvider, Provider<RecordServiceConfig> configProvider,
      Provider<CallRecListeners> listenersProvider) {
    this.recorderProvider = recorderProvider;
    this.callRecNotificatorProvider = callRecNotificatorProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public void injectMembers(AudioRecordService instance) {
    // Fields are set in a fixed order (recorder, notificator, storage, config, listeners). Each
    // provider is called once per injection, so injecting a second instance fetches the values
    // again.
    injectRecorder(instance, recorderProvider.get());
    injectCallRecNotificator(instance, callRecNotificatorProvider.get());
    injectStorage(instance, storageProvider.get());
    injectConfig(instance, configProvider.get());
    injectListeners(instance, listenersProvider.get());
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers see just injectMembers.
   */
  public static MembersInjector<AudioRecordService> create(Provider<Recorder> recorderProvider,
      Provider<CallRecNotificator> callRecNotificatorProvider,
      Provider<CallRecStorage> storageProvider, Provider<RecordServiceConfig> configProvider,
      Provider<CallRecListeners> listenersProvider) {
    return new AudioRecordService_MembersInjector(recorderProvider, callRecNotificatorProvider, storageProvider, configProvider, listenersProvider);
  }

  /**
   * Each static helper sets a single field with no null check and overwrites any earlier value, so
   * one field can be set without the others.
   */
  public static void injectCallRecNotificator(AudioRecordService instance,
      CallRecNotificator callRecNotificator) {
    instance.callRecNotificator = callRecNotificator;
  }

  public static void injectConfig(AudioRecordService instance, RecordServiceConfig config) {
    instance.config = config;
  }

  public static void injectListeners(AudioRecordService instance, CallRecListeners listeners) {
    instance.listeners = listeners;
  }

  public static void injectRecorder(AudioRecordService instance, Recorder recorder) {
    instance.recorder = recorder;
  }

  public static void injectStorage(AudioRecordService instance, CallRecStorage storage) {
    instance.storage = storage;
  }
}
