/*
 * Callbacks through which a recording back end reports to Recorder.
 */
package com.jalvolin.record.data;

public interface RecorderListener {

    void recordStarted();

    void onError(Throwable throwable);

    void startErrorSwitch(int switchTo);
}
