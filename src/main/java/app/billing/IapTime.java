/*
 * Value type for a span of time, given as a count of Period units, such as 3 and WEEK for three
 * weeks. Equality and hashing use both fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class IapTime {

    private final Period period;

    private final int value;

    /**
     * The count is not range-checked, so zero or negative spans are accepted.
     */
    public IapTime(int value, Period period) {
        Intrinsics.checkNotNullParameter(period, "period");
        this.value = value;
        this.period = period;
    }

    public final Period getPeriod() {
        return this.period;
    }

    public final int getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IapTime)) {
            return false;
        }
        IapTime iapTime = (IapTime) other;
        if (this.value != iapTime.value) {
            return false;
        }
        return this.period == iapTime.period;
    }

    public int hashCode() {
        // Uses the same formula as Availability.Available. IapTime(1, MONTH) and Available(1,
        // MONTH) hash alike but are never equal.
        return Integer.hashCode(this.value) * 31 + this.period.hashCode();
    }

    public String toString() {
        return "IapTime(value=" + this.value + ", period=" + this.period + ")";
    }
}
