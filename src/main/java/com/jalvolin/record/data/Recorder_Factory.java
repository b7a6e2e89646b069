/*
 * Creates Recorder instances for Dagger. get() fetches an AudioRecMethod, a MediaRecMethod and a
 * TimeConverter from their providers and passes them to the constructor; newRecorder does the same
 * with ready instances.
 */
package com.jalvolin.record.data;

import com.jalvolin.record.util.TimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Recorder_Factory implements Factory<Recorder> {
  private final Provider<AudioRecMethod> audioRecorderProvider;

  private final Provider<MediaRecMethod> mediaRecorderProvider;

  private final Provider<TimeConverter> converterProvider;

  public Recorder_Factory(Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider, Provider<TimeConverter> converterProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Recorder get() {
    // Builds a new Recorder on each call; whether only one instance exists depends on how the
    // component scopes this factory.
    return provideInstance(audioRecorderProvider, mediaRecorderProvider, converterProvider);
  }

  public static Recorder provideInstance(Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider, Provider<TimeConverter> converterProvider) {
    // The arguments must follow the constructor's order: audio back end, then media back end, then
    // converter.
    return new Recorder(audioRecorderProvider.get(), mediaRecorderProvider.get(),
        converterProvider.get());
  }

  public static Recorder_Factory create(Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider, Provider<TimeConverter> converterProvider) {
    return new Recorder_Factory(audioRecorderProvider, mediaRecorderProvider, converterProvider);
  }

  public static Recorder newRecorder(AudioRecMethod audioRecorder, MediaRecMethod mediaRecorder,
      TimeConverter converter) {
    return new Recorder(audioRecorder, mediaRecorder, converter);
  }
}
