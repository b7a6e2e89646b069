package app.callstate;

/**
 * Shared error handler for ringing lookups; only logs the throwable.
 */
final class ErrorLogger implements ge.e_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    public final void log(Throwable th) {
        lh.a_2.a.c(th);
    }

    @Override
    public void accept(Object obj) {
        log((Throwable) obj);
    }
}
