/*
 * Zips a product with a premium flag into a Pair for BillingManager.launch, unboxing the flag on
 * the way.
 */
package app.billing3;

import app.billing.IapProduct;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class PremiumPairCombiner implements BiFunction {
    public static final PremiumPairCombiner INSTANCE;

    public final Pair combine(IapProduct p0, boolean p1) {
        return new Pair(p0, p1);
    }

    public Object apply(Object p0, Object p1) {
        // Unboxing means a null flag throws NullPointerException here.
        return combine((IapProduct)p0, ((Boolean)p1).booleanValue());
    }

    private PremiumPairCombiner() {
    }

    static {
        PremiumPairCombiner instance = new PremiumPairCombiner();
        INSTANCE = instance;
    }
}
