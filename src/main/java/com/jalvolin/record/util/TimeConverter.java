/*
 * Splits a count of seconds into the RecordTime fields for hours, minutes, seconds and
 * milliseconds, and logs each result.
 */
package com.jalvolin.record.util;

import com.jalvolin.record.models.RecordTime;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TimeConverter {

    private static final long DAY = 86400000L;
    private static final int DAYS_OF_YEAR = 365;
    public static final long WEEK = 604800000L;
    private static final int HOUR = 60 * 60;
    private static final int MINUTE = 60;


    @Inject
    public TimeConverter() {
    }

    public RecordTime convertToRecTime(Long timeSeconds) {
        RecordTime recTime = new RecordTime();
        // timeSeconds is a boxed Long, so a null argument throws NullPointerException on unboxing.
        recTime.millis = (timeSeconds * 1000);
        recTime.hours = timeSeconds / HOUR;
        // Example: 3725 s gives hours 1, minutes 3725 % 3600 / 60 = 2 and seconds 5. Under an
        // hour, 125 s gives 2 minutes and 5 seconds.
        if (recTime.hours > 0)
            recTime.minutes = timeSeconds % HOUR / MINUTE;
        else
            recTime.minutes = timeSeconds / MINUTE;
        recTime.seconds = (timeSeconds % MINUTE);
        Timber.i("Recorder/ Tick %s", recTime.toString());


        return recTime;
    }
}
