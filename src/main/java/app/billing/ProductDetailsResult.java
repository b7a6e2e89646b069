/*
 * Wraps the outcome of loading one subscription product's details as either Success or Failure.
 * Both variants still carry a SubProductDetails, so callers can read getDetails() without first
 * checking which case they have. Failure also holds the Throwable behind it. Both reject null
 * arguments when built, and they compare, hash and print by value.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The nested classes reach the private constructor through the public marker constructor. They
 * pass null as the marker, which nothing reads.
 */
public abstract class ProductDetailsResult {
    private ProductDetailsResult() {
    }

    public ProductDetailsResult(DefaultConstructorMarker marker) {
        this();
    }

    public abstract SubProductDetails getDetails();

    public static final class Failure extends ProductDetailsResult {
        private final SubProductDetails details;
        private final Throwable throwable;

        public Failure(SubProductDetails SubProductDetails, Throwable throwable) {
            super((DefaultConstructorMarker) null);
            // Kotlin's checkNotNullParameter throws on a null argument, so a Failure never holds a
            // null details or throwable. That is why hashCode can dereference both fields without
            // checks.
            Intrinsics.checkNotNullParameter(SubProductDetails, "details");
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.details = SubProductDetails;
            this.throwable = throwable;
        }

        @Override
        public SubProductDetails getDetails() {
            return this.details;
        }

        @Override
        public boolean equals(Object obj) {
            // The same instance is equal at once; otherwise the other object must be a Failure
            // whose details and throwable are both equal by equals.
            if (this != obj) {
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure failure = (Failure) obj;
                if (!Intrinsics.areEqual(this.details, failure.details)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.throwable, failure.throwable)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal Failures hash alike. Example: details
            // hash 10 and throwable hash 3 give 10*31+3 = 313.
            return (this.details.hashCode() * 31) + this.throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(details=" + this.details + ", throwable=" + this.throwable + ")";
        }
    }

    public static final class Success extends ProductDetailsResult {
        private final SubProductDetails details;

        public Success(SubProductDetails SubProductDetails) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(SubProductDetails, "details");
            this.details = SubProductDetails;
        }

        @Override
        public SubProductDetails getDetails() {
            return this.details;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Success)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.details, ((Success) obj).details)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Only details takes part, matching equals.
            return this.details.hashCode();
        }

        @Override
        public String toString() {
            return "Success(details=" + this.details + ")";
        }
    }
}
