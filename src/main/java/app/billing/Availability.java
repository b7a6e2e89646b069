/*
 * Models whether something is offered, as either an Available case carrying a count and a Period
 * or the shared Unavailable instance. Available compares by value, so two instances with the same
 * count and period are equal and hash alike.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Availability {
    public static final class Available extends Availability {

        private final int value;

        private final Period period;

        public Available(int value, Period period) {
            super(null);
            Intrinsics.checkNotNullParameter(period, "period");
            this.value = value;
            this.period = period;
        }

        public final int getValue() {
            return value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Available)) {
                return false;
            }
            Available availablePeriod = (Available) other;
            if (this.value != availablePeriod.value) {
                return false;
            }
            // Period is an enum, so identity comparison is equality here.
            return this.period == availablePeriod.period;
        }

        public int hashCode() {
            // Folds the fields as value times 31 plus the period hash, matching equals, so
            // Available(7, DAY) built twice gives the same hash.
            return Integer.hashCode(value) * 31 + this.period.hashCode();
        }

        public String toString() {
            return "Available(value=" + this.value + ", period=" + this.period + ")";
        }
    }

    public static final class Unavailable extends Availability {

        /**
         * Shared instance. Unavailable has no equals override, so it matches only itself by
         * identity.
         */
        public static final Unavailable instance = new Unavailable();

        private Unavailable() {
            super(null);
        }
    }

    private Availability() {
    }

    /**
     * Subclasses pass null here to reach the private constructor.
     */
    public Availability(DefaultConstructorMarker marker) {
        this();
    }
}
