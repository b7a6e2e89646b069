package reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Crash reporting: caught errors go to the log and to Crashlytics, with the keys set before them.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.tag("ErrorReporter").e(throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void report(Throwable throwable, String info) {
        FirebaseCrashlytics.getInstance().setCustomKey("info", info);
        Timber.tag("ErrorReporter").e(throwable, info);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void setKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
