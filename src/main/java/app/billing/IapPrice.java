/*
 * Models a price that may be missing. Available holds an amount and the IapTime span it applies
 * to, and Unavailable is one shared instance. Available compares field by field, so it can be
 * checked for equality after a reload.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IapPrice {
    public static final class Available extends IapPrice {

        private final double price;

        private final IapTime time;

        public Available(double price, IapTime time) {
            super(null);
            Intrinsics.checkNotNullParameter(time, "time");
            this.price = price;
            this.time = time;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Available)) {
                return false;
            }
            Available available = (Available) other;
            // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which keeps equals consistent with Double.hashCode.
            if (Double.compare(this.price, available.price) != 0) {
                return false;
            }
            // Delegates to IapTime.equals, which compares both the count and the period.
            return Intrinsics.areEqual(this.time, available.time);
        }

        public int hashCode() {
            return (Double.hashCode(this.price) * 31) + this.time.hashCode();
        }

        public String toString() {
            return "Available(price=" + this.price + ", time=" + this.time + ")";
        }
    }

    public static final class Unavailable extends IapPrice {

        /**
         * With no equals override, Unavailable values match only this instance, by identity.
         */
        public static final Unavailable instance = new Unavailable();

        private Unavailable() {
            super(null);
        }
    }

    private IapPrice() {
    }

    public IapPrice(DefaultConstructorMarker marker) {
        this();
    }
}
