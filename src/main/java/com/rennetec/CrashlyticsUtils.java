/*
 * Sends throwables to Timber and also, once initialize has stored a Crashlytics instance, to its
 * core. Calls made before initialize, or after initialize(null), reach only Timber.
 */
package com.rennetec;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsUtils
{
    private static Crashlytics crashlytics;
    public static void initialize(Crashlytics crashlytics) {
        CrashlyticsUtils.crashlytics = crashlytics;
    }

    public static void logException(Throwable t) {
        Timber.e(t);
        logServer(t);
    }

    private static void logServer(Throwable t) {
        if (crashlytics != null) {
            crashlytics.core.logException(t);
        }
    }
}
