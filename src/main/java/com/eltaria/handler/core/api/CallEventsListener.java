/*
 * Receives call lifecycle callbacks (start, ringing, missed, ended) plus a diagnostic record for
 * each data-completeness check.
 */
package com.eltaria.handler.core.api;

import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;

public interface CallEventsListener {
    void callStarted(CallEvent event);

    void logCheckDataTry(CallLogEvent event);

    void ringingRegistered(CallEvent event);

    void callMissed(CallEvent event);

    void callEnded(CallEvent callEvent);
}
