package util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Reports handled errors: each one goes to the error log with its stack trace and to Crashlytics.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Timber.tag("ErrorReporter").e(error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public static void logError(Throwable error) {
        report(error);
    }
}
