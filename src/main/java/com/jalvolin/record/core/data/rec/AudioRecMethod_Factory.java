/*
 * Dagger factory for AudioRecMethod. It keeps one provider for each constructor argument and
 * builds an instance from the values they currently supply, while newInstance builds one directly
 * from already-resolved arguments.
 */
package com.jalvolin.record.core.data.rec;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecMethod_Factory implements Factory<AudioRecMethod> {
  private final Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider;

  private final Provider<RecordingHelper> nativeRecordHelperProvider;

  private final Provider<Context> contextProvider;

  public AudioRecMethod_Factory(
      Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider,
      Provider<RecordingHelper> nativeRecordHelperProvider,
      Provider<Context> contextProvider) {
    this.audioRecSaveProcessorProvider = audioRecSaveProcessorProvider;
    this.nativeRecordHelperProvider = nativeRecordHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecMethod get() {
    return newInstance(
        audioRecSaveProcessorProvider.get(),
        nativeRecordHelperProvider.get(),
        contextProvider.get());
  }

  /**
   * Only wraps the three providers. Nothing is resolved or built until get is called.
   */
  public static AudioRecMethod_Factory create(
      Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider,
      Provider<RecordingHelper> nativeRecordHelperProvider,
      Provider<Context> contextProvider) {
    return new AudioRecMethod_Factory(
        audioRecSaveProcessorProvider, nativeRecordHelperProvider, contextProvider);
  }

  public static AudioRecMethod newInstance(
      AudioRecSaveProcessor audioRecSaveProcessor,
      RecordingHelper nativeRecordHelper,
      Context context) {
    return new AudioRecMethod(audioRecSaveProcessor, nativeRecordHelper, context);
  }
}
