/*
 * Captures audio through AudioRecord, encodes it to MP3 with AndroidLame and passes each encoded
 * chunk to a RecordingFileWriter. start sets the recording flag and calls startRecording.
 * startRecording attaches a chunk-writing subscriber on the io scheduler to a PublishProcessor,
 * then subscribes the capture Flowable to that processor. The capture loop, also on io, takes the
 * first working recorder from SampleConfig, reads and encodes until the recording flag goes false,
 * skips reads while paused, and then releases the recorder and the encoder. Completion finalizes
 * the file with the current record info; an error discards the file and reports an AUDIO_RECORDER
 * failure to the listener.
 */
package audiorecord;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.jalvolin.record.core.RecordingHelper;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import app.compat.CompatFlags;
import app.model.RecordBytes;
import app.model.RecorderType;
import app.recording.RecordingFileWriter;
import reporting.ErrorReporter;

import org.reactivestreams.Subscriber;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecordMethod extends RecordMethod {

	public static final Companion Companion = new Companion();

	private static final String TAG = "CALL.REC.LIB_" + AudioRecordMethod.class.getSimpleName();

	private final RecordingFileWriter saveProcessor;
	private final RecordingHelper recordingHelper;
	private final Context context;
	/**
	 * Holds the chunk subscriber made by startRecording; clearing it in stopRecording disposes
	 * that subscriber so no further chunks reach the writer.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Read by the capture loop on each pass; while true, reads are skipped but the loop and the
	 * AudioRecord stay alive.
	 */
	private final AtomicBoolean paused = new AtomicBoolean(false);
	/**
	 * Volatile because start and stop write it on the caller's thread while the capture loop on an
	 * io thread reads it as its loop condition.
	 */
	private volatile boolean recording;

	/**
	 * Candidate parameters for findSupportedRecorder, tried in list order, with audio source in
	 * the outermost loop and channel config in the innermost.
	 */
	static final class SampleConfig {

		public static final SampleConfig INSTANCE = new SampleConfig();

		/**
		 * For each source, 44100 Hz is tried first and 8000 Hz last.
		 */
		private static final List<Integer> sampleRates = CollectionsKt.listOf(new Integer[]{44100, 22050, 11025, 16000, 8000});
		private static final List<Integer> channelConfigs = CollectionsKt.listOf(new Integer[]{AudioFormat.CHANNEL_IN_MONO});
		/**
		 * 16-bit PCM is tried first; 8-bit is reached only when 16-bit fails for that source and
		 * rate.
		 */
		private static final List<Integer> bitDepths = CollectionsKt.listOf(new Integer[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT});
		/**
		 * Kotlin lazy computes the list once on first access, so later changes to
		 * CompatFlags.enabled do not alter the source order.
		 */
		private static final Lazy audioSourcesLazy = LazyKt.lazy(AudioSourcesDefault.INSTANCE);

		private SampleConfig() {
		}

		@NotNull
		public final List<Integer> getBitDepths() {
			return bitDepths;
		}

		@NotNull
		public final List<Integer> getChannelConfigs() {
			return channelConfigs;
		}

		@NotNull
		public final List<Integer> getSampleRates() {
			return sampleRates;
		}

		@NotNull
		public final List<Integer> getAudioSources() {
			return (List<Integer>) audioSourcesLazy.getValue();
		}

		// Capture sources in the order they are tried
		static final class AudioSourcesDefault extends Lambda implements Function0 {

			public static final AudioSourcesDefault INSTANCE = new AudioSourcesDefault();

			AudioSourcesDefault() {
				super(0);
			}

			@Override
			@NotNull
			public final List invoke() {
				// On Android 10 (Q) and later the first source is VOICE_RECOGNITION; below that it
				// is VOICE_COMMUNICATION when CompatFlags.enabled and VOICE_CALL otherwise, with
				// MIC and DEFAULT after it.
				return CollectionsKt.listOf(new Integer[]{
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						? MediaRecorder.AudioSource.VOICE_RECOGNITION
						: (CompatFlags.enabled
						? MediaRecorder.AudioSource.VOICE_COMMUNICATION
						: MediaRecorder.AudioSource.VOICE_CALL),
					MediaRecorder.AudioSource.MIC,
					MediaRecorder.AudioSource.DEFAULT
				});
			}
		}
	}

	public AudioRecordMethod(@NotNull RecordingFileWriter audioRecSaveProcessor, @NotNull RecordingHelper nativeRecordHelper, @NotNull Context context) {
		super();
		Intrinsics.checkNotNullParameter(audioRecSaveProcessor, "audioRecSaveProcessor");
		Intrinsics.checkNotNullParameter(nativeRecordHelper, "nativeRecordHelper");
		Intrinsics.checkNotNullParameter(context, "context");
		this.saveProcessor = audioRecSaveProcessor;
		this.recordingHelper = nativeRecordHelper;
		this.context = context;
	}

	/**
	 * Static accessors through which the anonymous callbacks below reach the writer and the
	 * helper.
	 */
	public static final RecordingFileWriter getSaveProcessor(AudioRecordMethod method) {
		return method.saveProcessor;
	}

	public static final RecordingHelper getRecordingHelper(AudioRecordMethod method) {
		return method.recordingHelper;
	}

	/**
	 * Returns a wrapper around an initialized but not yet started AudioRecord, or null if the
	 * parameters are rejected, the record fails to initialize or construction throws. The record's
	 * buffer is twice the minimum, while the wrapper keeps the minimum itself as the read size; if
	 * getMinBufferSize returns 3584, the record gets 7168.
	 */
	private final AudioRecorder createRecorder(int source, int rate, int channelConfig, int bitDepth) {
		String paramsDump = "source: [" + source + "], rate: [" + rate + "Hz], bits: [" + bitDepth + "], channel: [" + channelConfig + "]";
		Timber.tag(TAG).d("Attempting create " + paramsDump);

		try {
			int minBuffer = AudioRecord.getMinBufferSize(rate, channelConfig, bitDepth);
			if (minBuffer != AudioRecord.ERROR_BAD_VALUE) {
				AudioRecord audioRecorder = new AudioRecord(source, rate, channelConfig, bitDepth, minBuffer * 2);
				if (audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
					AudioRecorder recorder = new AudioRecorder(audioRecorder, rate, minBuffer);
					Timber.tag(TAG).d("Recorder created: " + paramsDump);
					return recorder;
				}
				// An uninitialized record still holds resources, so it is released before the
				// caller tries the next combination.
				audioRecorder.release();
				return null;
			} else {
				return null;
			}
		} catch (Exception e) {
			// Reports the parameter dump rather than the caught exception, and returns null so the
			// search continues.
			ErrorReporter.report(new Throwable("Error create " + paramsDump));
			return null;
		}
	}

	private final Flowable createBytesFlowable() {
		Flowable byteFlowable = Flowable.create(emitter -> {
			Intrinsics.checkNotNullParameter(emitter, "emitter");
			try {
				// Raises the io thread running this emitter to urgent-audio priority; if that
				// throws, the error is reported and capture goes on.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			} catch (Exception e) {
				ErrorReporter.report(e);
			}

			AudioRecorder supportedRecord = AudioRecordMethod.this.findSupportedRecorder();
			if (supportedRecord == null) {
				// Thrown inside Flowable.create, so RxJava delivers it to the subscriber as
				// onError, which discards the recording and starts the fallback.
				throw new RuntimeException("Supported recorder is not found");
			} else {
				final AudioRecord audioRecord = supportedRecord.getAudioRecord();
				int sampleRate = supportedRecord.getRate();
				// Ten seconds of mono samples, e.g. 441000 shorts at 44100 Hz, although each read
				// requests only getMinBuffer() elements.
				int bufferSize = 10 * sampleRate;
				final short[] buffer = new short[bufferSize];
				// 7200 plus 2.5 bytes per sample; at 44100 Hz that is 7200 + 1102500 = 1109700
				// bytes.
				final byte[] mp3buf = new byte[(int) (7200 + bufferSize * 2.5)];
				// The writer is opened only after a recorder is found, so a failed search never
				// starts a file.
				AudioRecordMethod.this.saveProcessor.startRecording();
				// Mono output at 32 kbps, with the output rate equal to the capture rate.
				AndroidLame lame = (new LameBuilder()).setInSampleRate(supportedRecord.getRate()).setOutChannels(1).setOutBitrate(32).setOutSampleRate(supportedRecord.getRate()).build();

				try {
					// The helper's first phase runs before audioRecord.startRecording and the
					// second after it; runQuietly skips both unless CompatFlags.enabled, and their
					// exceptions never stop capture.
					AudioRecordMethod.this.runQuietly(new Function0() {
						@Override
						public Object invoke() {
							RecordingHelper helper = AudioRecordMethod.getRecordingHelper(AudioRecordMethod.this);
							AudioRecord record = audioRecord;
							helper.startPhaseOne(record, record.getAudioSessionId(), 0);
							return Unit.INSTANCE;
						}
					});
					audioRecord.startRecording();
					Timber.tag(TAG).w("AudioMethod: Started");
					AudioRecordMethod.this.runQuietly(new Function0() {
						@Override
						public Object invoke() {
							AudioRecordMethod.getRecordingHelper(AudioRecordMethod.this).startPhaseTwo();
							return Unit.INSTANCE;
						}
					});
					RecordListener listener = AudioRecordMethod.this.getListener();
					if (listener != null) {
						// In RecordController this sets started and begins the one-second timer.
						listener.onStart();
					}

					// While paused, reads are skipped but the loop keeps running until stopped
					do {
						if (!AudioRecordMethod.this.paused.get()) {
							// When not paused, read blocks until input arrives, which paces the
							// loop; while paused, the loop spins without reading.
							int status = audioRecord.read(buffer, 0, supportedRecord.getMinBuffer());
							if (status < 0) {
								// A negative status is an AudioRecord error code. The loop ends
								// and cleanup runs; the later emitter.onComplete is ignored
								// because the stream has already ended.
								emitter.onError(new Throwable("Record failure"));
								break;
							}

							// The same buffer serves as left and right input because capture is
							// mono; encResult is the count of MP3 bytes written and can be 0 while
							// the encoder holds samples back.
							int encResult = lame.encode(buffer, buffer, status, mp3buf);
							// mp3buf is reused for every chunk, so each chunk carries its own copy
							// of the encResult bytes.
							emitter.onNext(new RecordBytes(Arrays.copyOf(mp3buf, Math.max(encResult, 0)), encResult));
						}
					} while (AudioRecordMethod.this.recording);
				} finally {
					// State 0 is STATE_UNINITIALIZED. An exception from stop is reported so that
					// release still runs.
					if (audioRecord.getState() != 0) {
						try {
							audioRecord.stop();
						} catch (Exception e) {
							ErrorReporter.report(e);
						}

						audioRecord.release();
					}

					// Closed whether the loop ended normally or threw.
					lame.close();
					// After capture, sends the two parameter strings below through AudioManager;
					// this is skipped if the service is not an AudioManager.
					Object service = AudioRecordMethod.this.context.getSystemService(Context.AUDIO_SERVICE);
					AudioManager manager = service instanceof AudioManager ? (AudioManager) service : null;
					if (manager != null) {
						manager.setParameters("INCALL_RECORDING_MODE=OFF;");
						manager.setParameters("VOICE_RECORDING_MODE=OFF;");
					}

				}

				// Reached only when the loop exits without throwing; it triggers the subscriber's
				// onComplete, which finalizes the file.
				emitter.onComplete();
			}
		}, BackpressureStrategy.DROP);
		Intrinsics.checkNotNullExpressionValue(byteFlowable, "create({ emitter: Flowab\u2026ackpressureStrategy.DROP)");
		return byteFlowable;
	}

	// Returns the first source/rate/format/channel combination that initializes
	private final AudioRecorder findSupportedRecorder() {
		// Up to 3 × 5 × 2 × 1 = 30 combinations. For example, if the first source fails at every
		// rate, the next attempt is MIC at 44100 Hz, 16-bit, mono.
		for(Integer audioSource: SampleConfig.INSTANCE.getAudioSources()) {
			for(Integer rate: SampleConfig.INSTANCE.getSampleRates()) {
				for(Integer bitDepth: SampleConfig.INSTANCE.getBitDepths()) {
					for(Integer channelConfig: SampleConfig.INSTANCE.getChannelConfigs()) {
						AudioRecorder recorder = createRecorder(audioSource, rate, channelConfig, bitDepth);
						if (recorder != null) {
							return recorder;
						}
					}
				}
			}
		}
		return null;
	}

	// Runs the native helper only when the compat flag is set; failures are reported
	private final void runQuietly(Function0 runnable) {
		if (CompatFlags.enabled) {
			try {
				runnable.invoke();
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}
	}

	/**
	 * The subscriber is attached to the processor before the capture Flowable is subscribed,
	 * because a PublishProcessor with no subscribers drops what it receives.
	 */
	private final void startRecording() {
		PublishProcessor recordDataProcessor = PublishProcessor.create();
		Intrinsics.checkNotNullExpressionValue(recordDataProcessor, "create<RecordBytes>()");
		Subscriber dataSubscription = (Subscriber) recordDataProcessor
			.onBackpressureBuffer()
			.observeOn(Schedulers.io())
			.subscribeWith(new DisposableSubscriber() {

				public void processBytes(@NotNull RecordBytes recordBytes) {
					Intrinsics.checkNotNullParameter(recordBytes, "recordBytes");
					if (recordBytes.size > 0) {
						AudioRecordMethod.getSaveProcessor(AudioRecordMethod.this).writeChunk(recordBytes.data, recordBytes.size);
					}

				}

				@Override
				public void onError(@NotNull Throwable t) {
					Intrinsics.checkNotNullParameter(t, "t");
					Timber.tag(TAG).w("AudioMethod: ERROR");
					// Capture is stopped before the file is discarded. reportError then sends
					// onError to the listener, and onRecorderFailed lets the controller switch to
					// the media method.
					AudioRecordMethod.this.stopRecording();
					AudioRecordMethod.getSaveProcessor(AudioRecordMethod.this).discardRecording();
					AudioRecordMethod.this.reportError("recordDataProcessor", t);
					RecordListener listener = AudioRecordMethod.this.getListener();
					if (listener != null) {
						listener.onRecorderFailed(RecorderType.AUDIO_RECORDER);
					}

				}

				@Override
				public void onComplete() {
					Timber.tag(TAG).w("AudioMethod: complete");
					// Uses the record info the controller last set from its timer, which is null
					// if no tick has arrived.
					AudioRecordMethod.getSaveProcessor(AudioRecordMethod.this).finishRecording(AudioRecordMethod.this.getRecordInfo());
					AudioRecordMethod.this.stopRecording();
				}

				@Override
				public void onNext(Object value) {
					this.processBytes((RecordBytes) value);
				}
			});
		Intrinsics.checkNotNullExpressionValue(dataSubscription, "private fun prepareRecor\u2026taPublishProcessor)\n    }");
		Disposable disposable = (Disposable) dataSubscription;
		this.disposables.add(disposable);
		this.createBytesFlowable()
			.subscribeOn(Schedulers.io())
			.subscribe((Subscriber) recordDataProcessor);
	}

	/**
	 * Clearing disposes the chunk subscriber, so chunks still queued are not written; the flag
	 * change ends the capture loop at its next check.
	 */
	private final void stopRecording() {
		try {
			this.disposables.clear();
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

		this.recording = false;
	}

	@Override
	public boolean isPaused() {
		return paused.get();
	}

	@Override
	public boolean isRecording() {
		return recording;
	}

	@Override
	public void pause() {
		// Only the flag changes; the AudioRecord keeps running, and its input during the pause is
		// not read.
		paused.set(true);
	}

	@Override
	public void resume() {
		paused.set(false);
	}

	@Override
	public void start() {
		// Guards against starting a second capture loop while one is running. Set here, not on the
		// capture thread, so a stop that comes before the capture starts still ends it.
		if (!recording) {
			recording = true;
			startRecording();
		}
	}

	@Override
	public void stop() {
		// The capture loop sees this at its next check, releases the recorder and completes the
		// stream, and completion finalizes the file.
		recording = false;
	}

	public static final class Companion {

		private Companion() {
		}
	}
}
