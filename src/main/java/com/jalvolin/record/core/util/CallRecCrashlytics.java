/*
 * Reports exceptions both to the Timber log, under a tag with the library prefix, and to Firebase
 * Crashlytics. logException logs the exception first, then stores the optional info string as a
 * custom key, and records the exception last, so the key is set before the report is sent.
 */
package com.jalvolin.record.core.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CallRecCrashlytics {

    private static final String LOG_TAG = CallRecLogs.TAG + CallRecCrashlytics.class.getSimpleName();

    private static final String INFO = "info";

    public static void logException(Throwable exception) {
        logException(exception, null);
    }

    public static void logException(Throwable exception, String info) {
        Timber.tag(LOG_TAG).e(exception);
        setString(INFO, info);
        sendReport(exception);
    }

    private static void sendReport(Throwable exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void setString(String key, String value) {
        // Null or empty values are skipped rather than written.
        if (!TextUtils.isEmpty(value)) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }
}
