/*
 * Immutable record describing one saved recording: its phone number, file path, call type, start
 * date and duration, each set once by the constructor.
 */
package com.jalvolin.record.core.models.rec;

public final class RecordingInfo {

    public final String phoneNumber;
    public final String filePath;
    public final int callType;
    public final long startDate;
    public final int duration;

    public RecordingInfo(String phoneNumber,
                         String filePath,
                         int callType,
                         long startDate,
                         int duration) {
        this.phoneNumber = phoneNumber;
        this.filePath = filePath;
        this.callType = callType;
        this.startDate = startDate;
        this.duration = duration;
    }
}
