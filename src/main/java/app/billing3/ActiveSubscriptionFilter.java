package app.billing3;

import app.billing.IapProduct;
import app.billing.SubsInfoSet;

import cf.m_2;

import ge.i_2;

/**
 * Keeps the pair only while the product's subscription is auto-renewing.
 */
final class ActiveSubscriptionFilter implements i_2 {
    public static final ActiveSubscriptionFilter INSTANCE;

    public final boolean isSubscriptionActive(m_2 pair) {
        SubsInfoSet subsInfo = (SubsInfoSet)pair.a();
        IapProduct product = (IapProduct)pair.b();
        SubsInfoSet.SubsInfo info = subsInfo.findInfo(product.getId());
        // A product with no info is treated as inactive, so the wait goes on.
        boolean active = info != null ? info.isAutoRenewing() : false;
        lh.a_2.a.f(
                "IapBilling.Manager subsInfo " +
                        "[" + subsInfo + "] " +
                        "active [" + active + "]"
        );
        return active;
    }

    public boolean test(Object value) {
        return this.isSubscriptionActive((m_2)value);
    }

    private ActiveSubscriptionFilter() {
    }

    static {
        ActiveSubscriptionFilter instance = new ActiveSubscriptionFilter();
        INSTANCE = instance;
    }
}
