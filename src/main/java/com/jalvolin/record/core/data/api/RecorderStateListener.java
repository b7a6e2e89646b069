/*
 * Declares one query for whether a recording is currently in progress.
 */
package com.jalvolin.record.core.data.api;

public interface RecorderStateListener {
    boolean isRecording();
}
