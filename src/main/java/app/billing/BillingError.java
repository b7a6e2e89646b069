/*
 * Billing failures as Throwable values, so they can be thrown or passed on as a failure result.
 * Cancelled and UnknownError are shared instances with no cause. WrappedError carries another
 * Throwable as its cause.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BillingError extends Throwable {
    public static final class Cancelled extends BillingError {

        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
            super(null, null);
        }
    }

    public static final class UnknownError extends BillingError {

        public static final UnknownError instance = new UnknownError();

        private UnknownError() {
            super(null, null);
        }
    }

    public static final class WrappedError extends BillingError {
        public WrappedError(Throwable cause) {
            super(cause, null);
            // The check comes after super because a constructor must call super first. A null
            // cause still throws here.
            Intrinsics.checkNotNullParameter(cause, "cause");
        }
    }

    private BillingError(Throwable cause) {
        super(cause);
    }

    public BillingError(Throwable cause, DefaultConstructorMarker marker) {
        this(cause);
    }
}
