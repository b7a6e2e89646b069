/*
 * Coordinates a call recording. startRecord picks the AudioRecord or MediaRecorder back end and
 * starts it. The back end's recordStarted callback then marks the session started and launches a
 * one-second timer. Each tick is converted to a RecordTime, stored on the active back end for use
 * when saving, and published to observers of observeTimer. An error from a back end stops the
 * timer and clears the started flag, and startErrorSwitch either retries with MediaRecorder or
 * stops.
 */
package com.jalvolin.record.data;

import com.jalvolin.record.models.RecordTime;
import com.jalvolin.record.util.ErrorUtils;
import com.jalvolin.record.util.TimeConverter;
import com.jakewharton.rxrelay2.PublishRelay;

import il.co.dorvinor.callrecorder.yoni.Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Recorder implements RecorderListener {

    private final TimeConverter converter;
    private final PublishRelay<RecordTime> timeRelay;
    private final AudioRecMethod audioRecorder;
    private final MediaRecMethod mediaRecorder;
    private RecordMethod recMethod;
    private Disposable timer;
    /**
     * Set only after a back end confirms it has started, so a failed start leaves it false and
     * startRecord can be tried again.
     */
    private boolean started = false;


    @Inject
    public Recorder(AudioRecMethod audioRecorder, MediaRecMethod mediaRecorder,
                    TimeConverter converter) {
        this.audioRecorder = audioRecorder;
        this.mediaRecorder = mediaRecorder;
        this.converter = converter;
        timeRelay = PublishRelay.create();
        // Registered here so that both back ends report to this object, whichever one is chosen
        // later.
        audioRecorder.setListener(this);
        mediaRecorder.setListener(this);
    }

    public void startRecord() {
        if (started) {
            return;
        }
        recMethod = getRecMethod();
        recMethod.startRecord();
    }

    @Override
    public void recordStarted() {
        started = true;
        startTimer();
    }

    private void startTimer() {
        stopTimer();
        // Emits 0, 1, 2 and so on every second, starting at once. The drop operators make a slow
        // consumer skip ticks instead of buffering them.
        timer = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .observeOn(Schedulers.computation())
                .map(converter::convertToRecTime)
                .onBackpressureDrop()
                .doOnNext(this::updateRecordTime)
                .subscribe(timeRelay,
                        throwable -> ErrorUtils.logException("Timer", throwable));
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    private void updateRecordTime(RecordTime recordTime) {
        if (recMethod != null) {
            recMethod.setRecordTime(recordTime);
        }
    }

    public void stopRecord() {
        stopTimer();
        // Asks the back end to stop only while it reports recording, so a second stop, or a stop
        // after an error, does not stop it again.
        if (recMethod != null && recMethod.isRecording()) {
            recMethod.stopRecord();
        }
        started = false;
    }

    public void pauseRecord() {
        // Has no null check, so startRecord must already have chosen a method.
        recMethod.pauseRecord();
    }

    public void resumeRecord() {
        recMethod.resumeRecord();
    }

    public boolean isRecording() {
        return recMethod != null && recMethod.isRecording();
    }

    public boolean isPaused() {
        return recMethod != null && recMethod.isPaused();
    }

    public Observable<RecordTime> observeTimer() {
        return timeRelay;
    }

    private RecordMethod getRecMethod() {
        // 1 selects the AudioRecord based method
        if (Utils.getRecordingMethod() == 1) {
            return audioRecorder;
        } else {
            return mediaRecorder;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        stopTimer();
        started = false;
    }

    @Override
    public void startErrorSwitch(int switchTo) {
        // 1: fall back to MediaRecorder, 0: stop recording
        if (switchTo == 1) {
            recMethod = mediaRecorder;
            recMethod.startRecord();
        } else if (switchTo == 0) {
            stopRecord();
        }
    }
}
