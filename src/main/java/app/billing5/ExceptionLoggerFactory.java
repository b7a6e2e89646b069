/*
 * Dagger factory for ExceptionLogger. The factory is a single instance held in a lazily
 * initialized holder class, while each get creates a new logger.
 */
package app.billing5;

import dagger.internal.Factory;

public final class ExceptionLoggerFactory implements Factory<ExceptionLogger> {
    private static abstract class Holder {
        private static final ExceptionLoggerFactory INSTANCE = new ExceptionLoggerFactory();
    }

    public static ExceptionLoggerFactory create() {
        return Holder.INSTANCE;
    }

    public static ExceptionLogger newInstance() {
        return new ExceptionLogger();
    }

    @Override
    public ExceptionLogger get() {
        return newInstance();
    }
}
