package app.recording;

import ge.e_2;

import utils.CrashReporter;

/**
 * Reports every throwable it receives to the crash reporter; one shared instance.
 */
final class ErrorLogger implements e_2<Throwable>
{
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable throwable)
    {
        CrashReporter.report(throwable);
    }
}
