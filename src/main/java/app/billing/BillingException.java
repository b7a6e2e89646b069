/*
 * Throwable that only wraps another Throwable as its cause.
 */
package app.billing;

public final class BillingException extends Throwable {
    public BillingException(Throwable cause) {
        super(cause);
    }
}
