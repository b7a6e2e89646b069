/*
 * Decides, as an RxJava filter, whether a (subscription info, product) pair shows the product as
 * active. A pair passes only when info for the product's id exists and reports auto-renewing.
 */
package app.billing3;

import timber.log.Timber;

import app.billing.IapProduct;
import app.billing.SubsInfo;

import io.reactivex.functions.Predicate;

import kotlin.Pair;

final class ActiveSubscriptionFilter implements Predicate {
    /**
     * The filter keeps no state, so one instance built when the class loads serves every stream.
     */
    public static final ActiveSubscriptionFilter INSTANCE;

    public final boolean isSubscriptionActive(Pair pair) {
        SubsInfo subsInfo = (SubsInfo)pair.getFirst();
        IapProduct product = (IapProduct)pair.getSecond();
        SubsInfo.Info info = subsInfo.findInfo(product.getId());
        // A product with no matching info counts as inactive; the stream keeps waiting instead of
        // failing.
        boolean active = info != null ? info.getAutoRenewing() : false;
        Timber.i(
                "IapBilling.Manager subsInfo " +
                        "[" + subsInfo + "] " +
                        "active [" + active + "]"
        );
        return active;
    }

    public boolean test(Object value) {
        return this.isSubscriptionActive((Pair)value);
    }

    private ActiveSubscriptionFilter() {
    }

    static {
        ActiveSubscriptionFilter instance = new ActiveSubscriptionFilter();
        INSTANCE = instance;
    }
}
