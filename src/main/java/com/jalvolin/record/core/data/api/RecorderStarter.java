/*
 * Declares starting a recording from call details and stopping it again.
 */
package com.jalvolin.record.core.data.api;

import com.jalvolin.record.core.models.call.CallRecInfo;

public interface RecorderStarter {
    void startRecord(CallRecInfo callRecInfo);

    void stopRecord();
}
