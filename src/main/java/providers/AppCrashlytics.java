package providers;

import reporting.ErrorReporter;

/**
 * Error sink the billing library reports to: the app's crash reporter.
 */
public final class AppCrashlytics implements app.services.Crashlytics {
    @Override
    public void recordError(Throwable error) {
        ErrorReporter.report(error);
    }
}
