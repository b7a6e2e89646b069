/*
 * Dagger factory for Recorder. It holds one provider for each constructor argument: the two
 * recording methods, the time converter and the settings provider.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.util.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Recorder_Factory implements Factory<Recorder> {
  private final Provider<AudioRecMethod> audioRecorderProvider;

  private final Provider<MediaRecMethod> mediaRecorderProvider;

  private final Provider<TimeUtils> converterProvider;

  private final Provider<RecordSettingsProvider> recSettingsProvider;

  public Recorder_Factory(
      Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider,
      Provider<TimeUtils> converterProvider,
      Provider<RecordSettingsProvider> recSettingsProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.converterProvider = converterProvider;
    this.recSettingsProvider = recSettingsProvider;
  }

  @Override
  public Recorder get() {
    return newInstance(
        audioRecorderProvider.get(),
        mediaRecorderProvider.get(),
        converterProvider.get(),
        recSettingsProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static Recorder_Factory create(
      Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider,
      Provider<TimeUtils> converterProvider,
      Provider<RecordSettingsProvider> recSettingsProvider) {
    return new Recorder_Factory(
        audioRecorderProvider, mediaRecorderProvider, converterProvider, recSettingsProvider);
  }

  /**
   * Builds directly from resolved dependencies. The constructor wires the method listeners as a
   * side effect.
   */
  public static Recorder newInstance(
      AudioRecMethod audioRecorder,
      MediaRecMethod mediaRecorder,
      TimeUtils converter,
      RecordSettingsProvider recSettings) {
    return new Recorder(audioRecorder, mediaRecorder, converter, recSettings);
  }
}
