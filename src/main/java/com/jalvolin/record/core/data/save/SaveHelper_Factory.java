/*
 * Dagger factory for SaveHelper that holds one provider for each of its five dependencies: call
 * storage, recording database client, file storage utilities, audio utilities and listeners. get
 * draws from all five providers and builds a fresh helper. create wraps a set of providers in a
 * new factory, and newInstance builds a helper from ready objects without any provider.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.FileStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveHelper_Factory implements Factory<SaveHelper> {
  private final Provider<CallRecStorage> callStorageProvider;

  private final Provider<RecordingDbClient> recordingDbClientProvider;

  private final Provider<FileStorageUtils> fileStorageUtilsProvider;

  private final Provider<AudioUtils> audioUtilsProvider;

  private final Provider<CallRecListeners> listenersProvider;

  public SaveHelper_Factory(Provider<CallRecStorage> callStorageProvider,
      Provider<RecordingDbClient> recordingDbClientProvider,
      Provider<FileStorageUtils> fileStorageUtilsProvider, Provider<AudioUtils> audioUtilsProvider,
      Provider<CallRecListeners> listenersProvider) {
    this.callStorageProvider = callStorageProvider;
    this.recordingDbClientProvider = recordingDbClientProvider;
    this.fileStorageUtilsProvider = fileStorageUtilsProvider;
    this.audioUtilsProvider = audioUtilsProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public SaveHelper get() {
    // Calls each provider once, in constructor order. Whether the same dependency object comes
    // back each time depends on how that provider was bound, but the SaveHelper itself is always
    // new.
    return newInstance(callStorageProvider.get(), recordingDbClientProvider.get(), fileStorageUtilsProvider.get(), audioUtilsProvider.get(), listenersProvider.get());
  }

  public static SaveHelper_Factory create(Provider<CallRecStorage> callStorageProvider,
      Provider<RecordingDbClient> recordingDbClientProvider,
      Provider<FileStorageUtils> fileStorageUtilsProvider, Provider<AudioUtils> audioUtilsProvider,
      Provider<CallRecListeners> listenersProvider) {
    // Same as calling the constructor; it only stores the providers and calls none of them yet.
    return new SaveHelper_Factory(callStorageProvider, recordingDbClientProvider, fileStorageUtilsProvider, audioUtilsProvider, listenersProvider);
  }

  public static SaveHelper newInstance(CallRecStorage callStorage,
      RecordingDbClient recordingDbClient, FileStorageUtils fileStorageUtils,
      AudioUtils audioUtils, CallRecListeners listeners) {
    // Builds the helper directly from the given objects, without using any provider.
    return new SaveHelper(callStorage, recordingDbClient, fileStorageUtils, audioUtils, listeners);
  }
}
