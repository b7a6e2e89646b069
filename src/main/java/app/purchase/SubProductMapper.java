package app.purchase;

import app.billing.BillingMarker;
import app.packages.AcrSubPackages;
import qf.n_2;

/**
 * Casts each provider response to AcrSubPackages; a response of another type fails with a cast
 * error.
 */
final class SubProductMapper implements ge.g_2 {
    public static final SubProductMapper INSTANCE = new SubProductMapper();

    public final AcrSubPackages toSubProduct(BillingMarker billingMarker) {
        n_2.f(billingMarker, "it");
        return (AcrSubPackages) billingMarker;
    }

    @Override
    public Object apply(Object obj) {
        return toSubProduct((BillingMarker) obj);
    }
}
