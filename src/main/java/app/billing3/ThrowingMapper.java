/*
 * Turns each Throwable received as a stream value into a thrown error, so an error stream becomes
 * a failing one. It never returns a value.
 */
package app.billing3;

import io.reactivex.functions.Function;

final class ThrowingMapper implements Function {
    public static final ThrowingMapper INSTANCE;

    public final Void rethrow(Throwable it) {
        // The Void return type only satisfies the compiler; sneakyThrow always throws, so nothing
        // is returned.
        throw sneakyThrow(it);
    }

    public Object apply(Object value) {
        return this.rethrow((Throwable)value);
    }

    // Throws the given Throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private ThrowingMapper() {
    }

    static {
        ThrowingMapper instance = new ThrowingMapper();
        INSTANCE = instance;
    }
}
