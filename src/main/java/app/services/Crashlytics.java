package app.services;

/**
 * Records non-fatal billing errors with the crash reporter.
 */
public interface Crashlytics {
    void recordError(Throwable error);
}
