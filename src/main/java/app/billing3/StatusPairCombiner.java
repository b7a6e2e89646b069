/*
 * Combines the latest subscription info and product into a Pair, info first and product second,
 * which is the order ActiveSubscriptionFilter reads.
 */
package app.billing3;

import app.billing.IapProduct;
import app.billing.SubsInfo;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class StatusPairCombiner implements BiFunction {
    public static final StatusPairCombiner INSTANCE;

    public final Pair combine(SubsInfo p0, IapProduct p1) {
        return new Pair(p0, p1);
    }

    public Object apply(Object p0, Object p1) {
        // The casts fail if the two streams are passed in the other order.
        return combine((SubsInfo)p0, (IapProduct)p1);
    }

    private StatusPairCombiner() {
    }

    static {
        StatusPairCombiner instance = new StatusPairCombiner();
        INSTANCE = instance;
    }
}
