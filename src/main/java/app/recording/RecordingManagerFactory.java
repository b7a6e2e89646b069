package app.recording;

import dagger.internal.Factory;

import db.DbClient;

import listeners.RecordingListeners;

import utils.AudioUtils;

import utils.FileStorageUtils;

import javax.inject.Provider;

/**
 * Dependency injection factory that gathers the five collaborators of the recording manager.
 */
public final class RecordingManagerFactory implements Factory<RecordingManager> {
  private final Provider<CallPreferences> callStorageProvider;

  private final Provider<DbClient> recordingDbProvider;

  private final Provider<FileStorageUtils> fileStorageProvider;

  private final Provider<AudioUtils> audioUtilsProvider;

  private final Provider<RecordingListeners> listenersProvider;

  public RecordingManagerFactory(Provider<CallPreferences> callStorageProvider,
      Provider<DbClient> recordingDbProvider, Provider<FileStorageUtils> fileStorageProvider,
      Provider<AudioUtils> audioUtilsProvider, Provider<RecordingListeners> listenersProvider) {
    this.callStorageProvider = callStorageProvider;
    this.recordingDbProvider = recordingDbProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.audioUtilsProvider = audioUtilsProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public RecordingManager get() {
    // Each provider is asked anew per call, so scope decides whether dependencies are shared.
    return newInstance(callStorageProvider.get(), recordingDbProvider.get(), fileStorageProvider.get(), audioUtilsProvider.get(), listenersProvider.get());
  }

  public static RecordingManagerFactory create(
      Provider<CallPreferences> callStorageProvider, Provider<DbClient> recordingDbProvider,
      Provider<FileStorageUtils> fileStorageProvider, Provider<AudioUtils> audioUtilsProvider,
      Provider<RecordingListeners> listenersProvider) {
    return new RecordingManagerFactory(callStorageProvider, recordingDbProvider, fileStorageProvider, audioUtilsProvider, listenersProvider);
  }

  public static RecordingManager newInstance(CallPreferences callStorage, DbClient recordingDbClient,
      FileStorageUtils fileStorageUtils, AudioUtils audioUtils, RecordingListeners listeners) {
    return new RecordingManager(callStorage, recordingDbClient, fileStorageUtils, audioUtils, listeners);
  }
}
