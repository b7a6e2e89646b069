/*
 * Immutable UI state for the premium plan screen. It combines a BillingLoadingState, a
 * back-availability flag and a ProductsState, with value equality over all three. A change means a
 * new instance from copy or copy$default, where a bitmask chooses which fields keep their current
 * values. requireProductData returns the selected product only when hasProducts is true, and
 * throws otherwise.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import kotlin.NoWhenBranchMatchedException;

import app.billing.IapProduct;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePlanPremiumState {
    private final BillingLoadingState billingLoading;
    private final boolean isBackAvailable;
    private final ProductsState productsState;

    /**
     * Throws when billingLoading or productsState is null; the boolean needs no check.
     */
    public ChoosePlanPremiumState(BillingLoadingState billingLoading, boolean isBackAvailable, ProductsState productsState) {
        Intrinsics.checkNotNullParameter(billingLoading, "billingLoading");
        Intrinsics.checkNotNullParameter(productsState, "productsState");
        this.billingLoading = billingLoading;
        this.isBackAvailable = isBackAvailable;
        this.productsState = productsState;
    }

    public final BillingLoadingState getBillingLoading() {
        return billingLoading;
    }

    public final boolean isBackAvailable() {
        return isBackAvailable;
    }

    public final ProductsState getProductsState() {
        return productsState;
    }

    public final ChoosePlanPremiumState copy(BillingLoadingState billingLoading,
                                             boolean isBackAvailable,
                                             ProductsState productsState) {
        Intrinsics.checkNotNullParameter(billingLoading, "billingLoading");
        Intrinsics.checkNotNullParameter(productsState, "productsState");
        return new ChoosePlanPremiumState(billingLoading, isBackAvailable, productsState);
    }

    /**
     * In the mask, bit 1 keeps the current billingLoading, bit 2 keeps isBackAvailable and bit 4
     * keeps productsState, and any passed value in those slots is ignored. For example, mask 5
     * with z2 false returns a copy with only the back flag replaced. obj is not read.
     */
    public static ChoosePlanPremiumState copy$default(ChoosePlanPremiumState choosePlanPremiumState,
                                                      BillingLoadingState billingLoading,
                                                      boolean z2,
                                                      ProductsState productsState,
                                                      int i2,
                                                      Object obj) {
        if ((i2 & 1) != 0) {
            billingLoading = choosePlanPremiumState.billingLoading;
        }
        if ((i2 & 2) != 0) {
            z2 = choosePlanPremiumState.isBackAvailable;
        }
        if ((i2 & 4) != 0) {
            productsState = choosePlanPremiumState.productsState;
        }
        // This goes through copy, so the null checks still run on the resolved values.
        return choosePlanPremiumState.copy(billingLoading, z2, productsState);
    }

    /**
     * Data yields its selected product and Loading throws IllegalStateException. Any other
     * ProductsState reaches NoWhenBranchMatchedException, but the private constructor limits
     * subclasses to these two nested types.
     */
    public final IapProduct requireProductData() {
        ProductsState products = productsState;
        if (products instanceof ProductsState.Data) {
            return ((ProductsState.Data) products).getSelectedProduct();
        }
        // Loading is a singleton, so this equality test amounts to an identity test against
        // INSTANCE.
        if (Intrinsics.areEqual(products, ProductsState.Loading.INSTANCE)) {
            throw new IllegalStateException("Product is not ready");
        }
        throw new NoWhenBranchMatchedException();
    }

    public final boolean hasProducts() {
        return productsState instanceof ProductsState.Data;
    }

    @Override
    public String toString() {
        BillingLoadingState loading = billingLoading;
        boolean backAvailable = isBackAvailable;
        ProductsState products = productsState;
        return "ChoosePlanPremiumState(billingLoading=" + loading + ", isBackAvailable=" + backAvailable + ", productsState=" + products + ")";
    }

    @Override
    public int hashCode() {
        // Hashing uses base 31 over all three fields, consistent with equals. For example, hashes
        // h and p with the flag true give (h*31+1)*31+p.
        int value = billingLoading.hashCode() * 31 + (isBackAvailable ? 1 : 0);
        return value * 31 + productsState.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChoosePlanPremiumState)) {
            return false;
        }
        ChoosePlanPremiumState that = (ChoosePlanPremiumState) other;
        // Intrinsics.areEqual is a null-safe equals; here both sides are non-null because the
        // constructor checks them.
        if (!Intrinsics.areEqual(billingLoading, that.billingLoading)) {
            return false;
        }
        if (isBackAvailable != that.isBackAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(productsState, that.productsState)) {
            return false;
        }
        return true;
    }
}
