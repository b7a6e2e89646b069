/*
 * Shared stateless error handler that logs any Throwable at error level through Timber; onRinging
 * passes INSTANCE as its error consumer.
 */
package app.callstate;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    public final void log(Throwable th) {
        Timber.e(th);
    }

    @Override
    public void accept(Throwable obj) {
        log(obj);
    }
}
