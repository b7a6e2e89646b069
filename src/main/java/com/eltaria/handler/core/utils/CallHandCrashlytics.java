/*
 * Reports a throwable twice: to Timber under this library's tag, and to Firebase Crashlytics as a
 * non-fatal exception, optionally with a text note attached under the "info" key first.
 */
package com.eltaria.handler.core.utils;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CallHandCrashlytics {

    private static final String INFO = "info";
    private static final String LOG_TAG = CallHandLogs.TAG + CallHandCrashlytics.class.getSimpleName();

    public static void logException(final Throwable exception) {
        // Passes a null note, so no custom key is set.
        logException(exception, null);
    }

    public static void logException(final Throwable throwable, final String log) {
        Timber.tag(LOG_TAG).e(throwable);
        sendReport(throwable, log);
    }

    private static void sendReport(final Throwable exception, final String log) {
        // TextUtils.isEmpty treats null and "" alike, so the key is only written for a non-empty
        // note and is not cleared otherwise.
        if (!TextUtils.isEmpty(log)) {
            FirebaseCrashlytics.getInstance().setCustomKey(INFO, log);
        }
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
