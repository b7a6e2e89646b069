/*
 * Sends every error the billing library reports to the app's ErrorReporter; the fatal flag is not
 * read, so fatal and non-fatal errors are reported alike.
 */
package app.billing5;

import app.crash.ErrorReporter;
import app.iap.ErrorLogger;

public final class ExceptionLogger implements ErrorLogger {
    @Override
    public void logError(Throwable throwable, boolean fatal) {
        ErrorReporter.INSTANCE.report(throwable);
    }
}
