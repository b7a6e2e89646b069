/*
 * Wraps the outcome of loading a list of products as either Success or Failure. Both variants hand
 * back a List through getDetails(), so callers can read it whatever the outcome. Failure also
 * keeps the Throwable. Null arguments are rejected at construction, and equality, hashing and
 * printing go by field values.
 */
package app.billing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProductListResult {
    private ProductListResult() {
    }

    public ProductListResult(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The List is raw, so nothing here checks the type of its elements; callers cast what they
     * read.
     */
    public abstract List getDetails();

    public static final class Failure extends ProductListResult {
        private final List details;
        private final Throwable throwable;

        public Failure(List details, Throwable throwable) {
            super((DefaultConstructorMarker) null);
            // A null list or throwable throws here, so later hashCode calls can dereference both
            // fields safely.
            Intrinsics.checkNotNullParameter(details, "details");
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            // Both arguments are validated before any field is set.
            this.details = details;
            this.throwable = throwable;
        }

        @Override
        public List getDetails() {
            return this.details;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure failure = (Failure) obj;
                // Lists compare through their own equals, which for standard lists means the same
                // elements in the same order.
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
            // Uses the same fields as equals; example: list hash 7 and throwable hash 2 give
            // 7*31+2 = 219.
            return (this.details.hashCode() * 31) + this.throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(details=" + this.details + ", throwable=" + this.throwable + ")";
        }
    }

    public static final class Success extends ProductListResult {
        private final List details;

        public Success(List details) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(details, "details");
            this.details = details;
        }

        @Override
        public List getDetails() {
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
            // Delegates to the list's hash, consistent with equals comparing only the list.
            return this.details.hashCode();
        }

        @Override
        public String toString() {
            return "Success(details=" + this.details + ")";
        }
    }
}
