/*
 * RxJava mapping function that narrows a BillingMarker to AcrSubPackages with an unchecked cast.
 * The repository applies it to the packages response, so any other BillingMarker type fails that
 * Single with ClassCastException.
 */
package app.purchase;

import app.billing.BillingMarker;
import app.packages.AcrSubPackages;
import kotlin.jvm.internal.Intrinsics;

final class SubProductMapper implements io.reactivex.functions.Function {
    public static final SubProductMapper INSTANCE = new SubProductMapper();

    public final AcrSubPackages toSubProduct(BillingMarker billingMarker) {
        Intrinsics.checkNotNullParameter(billingMarker, "it");
        return (AcrSubPackages) billingMarker;
    }

    @Override
    public Object apply(Object obj) {
        return toSubProduct((BillingMarker) obj);
    }
}
