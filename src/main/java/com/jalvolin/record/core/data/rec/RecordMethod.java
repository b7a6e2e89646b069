/*
 * Base class for the two recording strategies. It holds the listener told of starts and errors,
 * the latest RecordTime used when saving, and the start, stop and pause contract that Recorder
 * drives.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;

public abstract class RecordMethod {

    protected RecorderListener listener;
    protected RecordTime recordTime;

    RecordMethod() {}

    /**
     * The error is always logged with its source label, and the listener is told only when one is
     * set.
     */
    protected void notifyError(String source, Throwable e) {
        if (listener != null) listener.onError(e);
        CallRecCrashlytics.logException(e, source);
    }

    public abstract boolean isPaused();

    public abstract boolean isRecording();

    public abstract void pauseRecord();

    public abstract void resumeRecord();

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setRecordTime(RecordTime recordTime) {
        this.recordTime = recordTime;
    }

    public abstract void startRecord();

    public abstract void stopRecord();
}
