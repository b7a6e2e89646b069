/*
 * Callbacks a recording method uses to report a start, an error or a fallback.
 */
package com.jalvolin.record.core.data.rec;

interface RecorderListener {
    void onError(Throwable t);

    void recordStarted();

    void startErrorSwitch(int method);
}
