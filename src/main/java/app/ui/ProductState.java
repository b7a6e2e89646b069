/*
 * Immutable pairing of a purchasable IapProduct with its SubProductDetails. Both are required
 * non-null, and equals, hashCode and toString are based on the two values.
 */
package app.ui;

import app.billing.IapProduct;
import app.billing.SubProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ProductState {
    private final IapProduct product;
    private final SubProductDetails details;

    public ProductState(IapProduct product, SubProductDetails details) {
        Intrinsics.checkNotNullParameter(product, "product");
        // Both arguments throw on null, so equals and hashCode can use the fields without null
        // handling.
        Intrinsics.checkNotNullParameter(details, "details");
        this.product = product;
        this.details = details;
    }

    public final SubProductDetails getDetails() {
        return this.details;
    }

    public final IapProduct getProduct() {
        return this.product;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProductState)) {
                return false;
            }
            ProductState productState = (ProductState) obj;
            if (!Intrinsics.areEqual(this.product, productState.product)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.details, productState.details)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields in the same order as equals. Example: product hash 2 and
        // details hash 5 give 2*31+5 = 67.
        return (this.product.hashCode() * 31) + this.details.hashCode();
    }

    @Override
    public String toString() {
        return "ProductState(product=" + this.product + ", details=" + this.details + ")";
    }
}
