/*
 * Stateless Dagger factory. create() hands out one shared factory, held in a nested holder that is
 * initialised on first use, while each get() builds a new LogcatLogger.
 */
package app.analytics;

import dagger.internal.Factory;

public final class LogcatLoggerFactory implements Factory<LogcatLogger> {
    public static LogcatLoggerFactory create() {
        return Holder.instance();
    }

    public static LogcatLogger createLogcatLogger() {
        return new LogcatLogger();
    }

    @Override // javax.inject.Provider
    public LogcatLogger get() {
        // No inputs are needed because LogcatLogger has no dependencies.
        return createLogcatLogger();
    }

    private static abstract class Holder {
        private static final LogcatLoggerFactory INSTANCE = new LogcatLoggerFactory();

        static LogcatLoggerFactory instance() {
            return INSTANCE;
        }
    }
}
