/*
 * Ordered billing readiness states, each with a fixed priority from -1 to 2.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public enum BillingState {
    GOOGLE_IS_NOT_AVAILABLE(-1),
    BP_LOADING(0),
    PRICE_LOADING(1),
    READY(2);

    private final int priority;

    BillingState(int priority) {
        this.priority = priority;
    }

    public final boolean isAtLeast(BillingState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Compares priorities, so READY.isAtLeast(PRICE_LOADING) is true (2 >= 1) and
        // GOOGLE_IS_NOT_AVAILABLE is below every other state.
        return this.priority >= state.priority;
    }
}
