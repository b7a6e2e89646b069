package util;

import timber.log.Timber;

/**
 * Reports handled errors: each one goes to the error log with its stack trace.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Timber.tag("ErrorReporter").e(error);
    }

    public static void logError(Throwable error) {
        report(error);
    }
}
