/*
 * Dagger factory that produces a RecordingFileWriter from a RecordingManager provider. Each get()
 * builds a new writer, so writers never share an open stream or file state.
 */
package app.recording;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingStorageFactory implements Factory<RecordingFileWriter> {
  private final Provider<RecordingManager> storageProvider;

  public RecordingStorageFactory(Provider<RecordingManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public RecordingFileWriter get() {
    // The manager is taken from the provider on every call.
    return newInstance(storageProvider.get());
  }

  public static RecordingStorageFactory create(Provider<RecordingManager> storageProvider) {
    return new RecordingStorageFactory(storageProvider);
  }

  public static RecordingFileWriter newInstance(RecordingManager storage) {
    return new RecordingFileWriter(storage);
  }
}
