/*
 * Helper functions on Availability values, which take the receiver as their first parameter.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityKt {
    public static final Availability.Available asAvailable(Availability availability) {
        Intrinsics.checkNotNullParameter(availability, "<this>");
        // Casts without a type check, so an Unavailable argument throws ClassCastException.
        return (Availability.Available) availability;
    }

    public static final boolean hasPositiveValue(Availability availability) {
        Intrinsics.checkNotNullParameter(availability, "<this>");
        // False for Unavailable and for an Available whose value is zero or negative.
        return (availability instanceof Availability.Available) && ((Availability.Available) availability).getValue() > 0;
    }
}
