/*
 * Base class for recording back ends. It holds the listener that the Recorder sets and the latest
 * timer value, and sends errors both to that listener and to the error log.
 */
package com.jalvolin.record.data;

import com.jalvolin.record.models.RecordTime;
import com.jalvolin.record.util.ErrorUtils;

public abstract class RecordMethod {

    protected RecorderListener listener;

    protected RecordTime recordTime;

    public abstract void startRecord();

    public abstract boolean isRecording();

    public abstract boolean isPaused();

    public abstract void pauseRecord();

    public abstract void resumeRecord();

    public abstract void stopRecord();

    /**
     * The listener may be unset, so errors are logged even when there is no one to notify.
     */
    protected void notifyError(String tag, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
        ErrorUtils.logException(tag, throwable);
    }

    protected RecordMethod() {
        // Do nothing.
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setRecordTime(RecordTime recordTime) {
        this.recordTime = recordTime;
    }
}
