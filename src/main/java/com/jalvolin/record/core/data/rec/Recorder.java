/*
 * Chooses a recording method, starts and stops it, and publishes the elapsed time. startRecord
 * picks AudioRecMethod or MediaRecMethod from RecordSettingsProvider. The method then calls
 * recordStarted, which starts a one-second timer. Each tick becomes a RecordTime that goes both to
 * observeTimer subscribers and into the method for saving. Errors stop the timer, and a failure in
 * the audio method restarts recording with the media method.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.core.util.TimeUtils;
import com.jalvolin.record.di.CallRec;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@CallRec
final public class Recorder implements RecorderListener, RecorderStateListener {
    /**
     * Set by the method's recordStarted callback, not by startRecord, and cleared on stop or
     * error. While true it blocks a second start.
     */
    private boolean started = false;
    private RecordMethod recMethod;
    private final AudioRecMethod audioRecorder;
    private final MediaRecMethod mediaRecorder;
    private final RecordSettingsProvider recSettings;
    private final TimeUtils converter;
    private final PublishRelay<RecordTime> timeRelay;
    private Disposable timer;

    @Inject
    public Recorder(AudioRecMethod audioRecorder,
                    MediaRecMethod mediaRecorder,
                    TimeUtils converter,
                    RecordSettingsProvider recSettings) {
        this.audioRecorder = audioRecorder;
        this.mediaRecorder = mediaRecorder;
        this.converter = converter;
        this.recSettings = recSettings;
        timeRelay = PublishRelay.create();

        this.audioRecorder.setListener(this);
        this.mediaRecorder.setListener(this);
    }

    /**
     * Method code 1 selects AudioRecMethod, and every other value selects MediaRecMethod.
     */
    private RecordMethod getRecMethod() {
        boolean isAudio = recSettings.getRecordMethod() == 1;
        return isAudio ? audioRecorder : mediaRecorder;
    }

    private void startTimer() {

        stopTimer();

        // Ticks once per second, starting at once with 0. Each tick is converted, handed to the
        // current method and pushed to the relay, and ticks are dropped rather than queued under
        // backpressure.
        timer = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .observeOn(Schedulers.computation())
                .map(converter::convertToRecTime)
                .onBackpressureDrop()
                .doOnNext(this::updateRecordTime)
                .subscribe(timeRelay, CallRecCrashlytics::logException);
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) timer.dispose();
    }

    private void updateRecordTime(RecordTime time) {
        if (recMethod != null) recMethod.setRecordTime(time);
    }

    public boolean isPaused() {
        return recMethod != null && recMethod.isPaused();
    }

    @Override
    public boolean isRecording() {
        return recMethod != null && recMethod.isRecording();
    }

    public Observable<RecordTime> observeTimer() {
        return timeRelay;
    }

    @Override
    public void onError(Throwable t) {
        stopTimer();
        started = false;
    }

    /**
     * recMethod is null until startRecord has run.
     */
    public void pauseRecord() {
        recMethod.pauseRecord();
    }

    @Override
    public void recordStarted() {
        started = true;
        startTimer();
    }

    public void resumeRecord() {
        recMethod.resumeRecord();
    }

    /**
     * Code 1 comes from a failing AudioRecMethod and restarts with MediaRecMethod, whose
     * recordStarted then starts the timer again. Code 0 comes from a failing MediaRecMethod and
     * ends the session.
     */
    @Override
    public void startErrorSwitch(int method) {
        if (method == 1) {
            recMethod = mediaRecorder;
            recMethod.startRecord();
        } else if (method == 0) {
            stopTimer();
            started = false;
        }
    }

    public void startRecord() {
        if (started) return;
        recMethod = getRecMethod();
        recMethod.startRecord();
    }

    /**
     * The timer is stopped before the method, so later ticks no longer change the RecordTime the
     * method saves with.
     */
    public void stopRecord() {
        stopTimer();
        if (recMethod != null) recMethod.stopRecord();
        started = false;
    }
}
