/*
 * Dagger factory that builds AudioRecordMethod instances. get takes a value from each of the three
 * providers on every call and passes them in constructor order (writer, helper, context) to
 * newInstance, so each get returns a new instance; create only stores the providers and does not
 * call them.
 */
package audiorecord;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;

import app.recording.RecordingFileWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecordMethodFactory implements Factory<AudioRecordMethod> {
  private final Provider<RecordingFileWriter> saveProcessorProvider;

  private final Provider<RecordingHelper> helperProvider;

  private final Provider<Context> contextProvider;

  public AudioRecordMethodFactory(Provider<RecordingFileWriter> saveProcessorProvider,
      Provider<RecordingHelper> helperProvider, Provider<Context> contextProvider) {
    this.saveProcessorProvider = saveProcessorProvider;
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecordMethod get() {
    return newInstance(saveProcessorProvider.get(), helperProvider.get(), contextProvider.get());
  }

  public static AudioRecordMethodFactory create(Provider<RecordingFileWriter> saveProcessorProvider,
      Provider<RecordingHelper> helperProvider, Provider<Context> contextProvider) {
    return new AudioRecordMethodFactory(saveProcessorProvider, helperProvider, contextProvider);
  }

  /**
   * Builds the method directly from dependencies already at hand, without using any provider.
   */
  public static AudioRecordMethod newInstance(RecordingFileWriter saveProcessor,
      RecordingHelper helper, Context context) {
    return new AudioRecordMethod(saveProcessor, helper, context);
  }
}
