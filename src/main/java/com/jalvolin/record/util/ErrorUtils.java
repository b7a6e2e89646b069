/*
 * Sends a throwable to Crashlytics and Timber. On API 19 and later, where addSuppressed exists,
 * the message is first attached as a suppressed Throwable.
 */
package com.jalvolin.record.util;

import android.os.Build;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class ErrorUtils
{
    public static void logException(String msg, Throwable ecx)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ecx.addSuppressed(new Throwable(msg));
        }
        Crashlytics.logException(ecx);
        Timber.e(ecx);
    }
}
