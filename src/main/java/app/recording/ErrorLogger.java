/*
 * Shared stateless RxJava error Consumer that passes every Throwable it receives to
 * ErrorReporter.report.
 */
package app.recording;

import io.reactivex.functions.Consumer;

import reporting.ErrorReporter;

final class ErrorLogger implements Consumer<Throwable>
{
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable throwable)
    {
        ErrorReporter.report(throwable);
    }
}
