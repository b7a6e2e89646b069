package reporting;

import timber.log.Timber;

/**
 * Crash reporting: errors and the keys set before them go to the log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.tag("ErrorReporter").e(throwable);
    }

    public static void report(Throwable throwable, String info) {
        Timber.tag("ErrorReporter").e(throwable, info);
    }

    public static void setKey(String key, String value) {
        Timber.tag("ErrorReporter").i("%s = %s", key, value);
    }
}
