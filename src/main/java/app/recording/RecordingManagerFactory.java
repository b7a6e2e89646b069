/*
 * Dagger factory that builds RecordingManager from five providers: call preferences, DbClient,
 * FileStorageUtils, AudioUtils and CallRecListeners. On each call, get() asks every provider for a
 * value and passes the values to a new RecordingManager. Whether instances are shared therefore
 * depends on how the providers are bound, not on this class.
 */
package app.recording;

import dagger.internal.Factory;

import domain.DbClient;

import com.jalvolin.record.core.data.CallRecListeners;

import utils.AudioUtils;

import utils.FileStorageUtils;

import javax.inject.Provider;

public final class RecordingManagerFactory implements Factory<RecordingManager> {
  private final Provider<CallPreferences> callStorageProvider;

  private final Provider<DbClient> recordingDbProvider;

  private final Provider<FileStorageUtils> fileStorageProvider;

  private final Provider<AudioUtils> audioUtilsProvider;

  private final Provider<CallRecListeners> listenersProvider;

  public RecordingManagerFactory(Provider<CallPreferences> callStorageProvider,
      Provider<DbClient> recordingDbProvider, Provider<FileStorageUtils> fileStorageProvider,
      Provider<AudioUtils> audioUtilsProvider, Provider<CallRecListeners> listenersProvider) {
    this.callStorageProvider = callStorageProvider;
    this.recordingDbProvider = recordingDbProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.audioUtilsProvider = audioUtilsProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public RecordingManager get() {
    // Arguments follow the RecordingManager constructor order. Each argument has a distinct type,
    // so a wrong order fails to compile.
    return newInstance(callStorageProvider.get(), recordingDbProvider.get(), fileStorageProvider.get(), audioUtilsProvider.get(), listenersProvider.get());
  }

  /**
   * Static helper that only wraps the providers; no provider is called until get().
   */
  public static RecordingManagerFactory create(
      Provider<CallPreferences> callStorageProvider, Provider<DbClient> recordingDbProvider,
      Provider<FileStorageUtils> fileStorageProvider, Provider<AudioUtils> audioUtilsProvider,
      Provider<CallRecListeners> listenersProvider) {
    return new RecordingManagerFactory(callStorageProvider, recordingDbProvider, fileStorageProvider, audioUtilsProvider, listenersProvider);
  }

  /**
   * Builds the manager directly from ready values, without going through the providers.
   */
  public static RecordingManager newInstance(CallPreferences callStorage, DbClient recordingDbClient,
      FileStorageUtils fileStorageUtils, AudioUtils audioUtils, CallRecListeners listeners) {
    return new RecordingManager(callStorage, recordingDbClient, fileStorageUtils, audioUtils, listeners);
  }
}
