/*
 * Chooses one recording method per session, drives it and publishes its progress. start picks
 * AudioRecordMethod or MediaRecordMethod according to BillingSettings. The method's onStart
 * callback starts a one-second timer, whose TimedRecord values are stored on the active method and
 * pushed to the state stream. If the audio method fails, the controller switches to the media
 * method and starts it; a media failure goes to the library's failure handler. stop and onError
 * cancel the timer and clear the started flag.
 */
package audiorecord;

import app.core.RecordLibrary;
import app.model.RecorderType;
import app.model.TimedRecord;
import app.settings.BillingSettings;
import app.settings.RecorderControl;
import reporting.ErrorReporter;
import app.util.RecordTicker;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class RecordController implements RecordListener, RecorderControl {

	@Nullable
	private Disposable timer;
	/**
	 * Set by onStart, not by start, so start can run again while a method has not yet reported its
	 * start.
	 */
	private boolean started = false;
	@Nullable
	private RecordMethod activeMethod;
	@NotNull
	private final PublishRelay stateSubject;

	@NotNull
	private final BillingSettings settings;
	@NotNull
	private final RecordTicker ticker;
	@NotNull
	private final MediaRecordMethod mediaMethod;
	@NotNull
	private final AudioRecordMethod audioMethod;

	private final RecordMethod selectRecorder() {
		return settings.getRecorderType() == RecorderType.AUDIO_RECORDER
			? (RecordMethod)audioMethod
			: (RecordMethod)mediaMethod;
	}

	// Emits a record info every second into the state stream
	private final void startTimer() {
		this.cancelTimer();
		
		// The first tick fires at once with value 0. Each tick is mapped through RecordTicker on
		// the computation scheduler and stored on the active method before it reaches stream
		// subscribers.
		this.timer =
			Flowable
				.interval(0L, 1000L, TimeUnit.MILLISECONDS, Schedulers.io())
				.onBackpressureDrop()
				.observeOn(Schedulers.computation())
				.map(value -> RecordController.this.ticker.createRecordInfo((Long) value))
				.onBackpressureDrop()
				.doOnNext(value -> RecordController.this.applyRecordInfo((TimedRecord) value))
				.subscribe(stateSubject, value -> ErrorReporter.report((Throwable) value));
	}

	private final void cancelTimer() {
		// The field is not cleared after disposal; the isDisposed check makes repeat calls
		// harmless.
		if (timer == null || timer.isDisposed()) {
			return;
		}
		timer.dispose();
	}

	private final void applyRecordInfo(TimedRecord it) {
		RecordMethod it2 = activeMethod;
		if (it2 != null) {
			it2.setRecordInfo(it);
		}
	}

	@Override
	public void onError(@NotNull Throwable t) {
		cancelTimer();
		this.started = false;
	}

	@Override
	public void onRecorderFailed(@NotNull RecorderType recorderType) {
		if (recorderType == RecorderType.AUDIO_RECORDER) {
			// activeMethod is switched before the fallback starts, so a later stop, pause or
			// resume reaches the media method.
			activeMethod = mediaMethod;
			mediaMethod.start();
		} else {
			if (recorderType == RecorderType.MEDIA_RECORDER) {
				RecordLibrary.getInstance().getFailureHandler().onRecordingFailed();
			}
		}

	}

	@Override
	public void onStart() {
		started = true;
		startTimer();
	}

	@Override
	public boolean isRecording() {
		RecordMethod method = activeMethod;
		return method != null
			? method.isRecording()
			: false;
	}

	public boolean isPaused() {
		boolean paused;
		RecordMethod record = activeMethod;
		if (record != null) {
			paused = record.isPaused();
		} else {
			paused = false;
		}
		return paused;
	}

	@NotNull
	public Observable getStateStream() {
		return stateSubject;
	}

	public void pause() {
		activeMethod.pause();
	}

	public void resume() {
		activeMethod.resume();
	}

	public void start() {
		// Ignored while a session has started; otherwise the method is chosen again from current
		// settings.
		if (!started) {
			activeMethod = selectRecorder();
			activeMethod.start();
		}
	}

	public void stop() {
		cancelTimer();
		RecordMethod record = activeMethod;
		if (record != null) {
			record.stop();
		}

		started = false;
	}

	public RecordController(@NotNull AudioRecordMethod audioMethod, @NotNull MediaRecordMethod mediaMethod, @NotNull RecordTicker ticker, @NotNull BillingSettings settings) {
		super();
		this.audioMethod = audioMethod;
		this.mediaMethod = mediaMethod;
		this.ticker = ticker;
		this.settings = settings;
		this.stateSubject = PublishRelay.create();
		// Both methods report to this controller, so either one reaches the same timer and
		// fallback logic.
		audioMethod.setListener((RecordListener)this);
		mediaMethod.setListener((RecordListener)this);
	}
}
