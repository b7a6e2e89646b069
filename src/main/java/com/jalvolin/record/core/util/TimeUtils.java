/*
 * Converts a count of seconds into a RecordTime split into hours, minutes and seconds.
 */
package com.jalvolin.record.core.util;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

@CallRec
public final class TimeUtils {

    private static final int HOUR = 60 * 60;
    private static final int MINUTE = 60;

    @Inject
    public TimeUtils() {
    }

    public RecordTime convertToRecTime(long time) {
        int totalValue = (int) time;
        int hours = totalValue / HOUR;
        // When hours is zero the value is under an hour, so both branches give the same minutes.
        int minutes = hours > 0 ? (totalValue % HOUR) / MINUTE : totalValue / MINUTE;
        int seconds = totalValue % MINUTE;
        // For 3725: hours 1, minutes 125/60 = 2, seconds 5, and the last argument is 3725000, the
        // input times 1000.
        return new RecordTime(hours, minutes, seconds, totalValue * 1000);
    }
}
