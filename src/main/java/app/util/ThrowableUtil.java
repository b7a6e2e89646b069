/*
 * Returns the throwable an ErrorResult carries; a null argument throws NullPointerException.
 */
package app.util;

public abstract class ThrowableUtil {
    public static Throwable getThrowable(ErrorResult errorResult) {
        return errorResult.getThrowable();
    }
}
