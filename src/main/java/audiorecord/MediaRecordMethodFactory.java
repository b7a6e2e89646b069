/*
 * Dagger factory for MediaRecordMethod: get takes a RecordingManager from the provider on each
 * call and returns a new instance through newInstance, while create only stores the provider.
 */
package audiorecord;

import dagger.internal.Factory;

import app.recording.RecordingManager;

import javax.inject.Provider;

public final class MediaRecordMethodFactory implements Factory<MediaRecordMethod> {
  private final Provider<RecordingManager> saveHelperProvider;

  public MediaRecordMethodFactory(Provider<RecordingManager> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public MediaRecordMethod get() {
    return newInstance(saveHelperProvider.get());
  }

  public static MediaRecordMethodFactory create(Provider<RecordingManager> saveHelperProvider) {
    return new MediaRecordMethodFactory(saveHelperProvider);
  }

  public static MediaRecordMethod newInstance(RecordingManager saveHelper) {
    return new MediaRecordMethod(saveHelper);
  }
}
