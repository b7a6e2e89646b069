/*
 * Declares a sink that stores one finished recording's information.
 */
package com.jalvolin.record.core.data.api;

import com.jalvolin.record.core.models.rec.RecordingInfo;

public interface RecordingDbClient {

    void saveRecording(RecordingInfo recObj);
}
