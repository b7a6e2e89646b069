/*
 * Predicate that passes only true Boolean values. BillingManager uses it to wait until the premium
 * state becomes true.
 */
package app.billing3;

import io.reactivex.functions.Predicate;

final class TrueFilter implements Predicate {
    public static final TrueFilter INSTANCE;

    public final boolean isTrue(boolean it) {
        return it;
    }

    public boolean test(Object value) {
        return this.isTrue(((Boolean)value).booleanValue());
    }

    private TrueFilter() {
    }

    static {
        TrueFilter instance = new TrueFilter();
        INSTANCE = instance;
    }
}
