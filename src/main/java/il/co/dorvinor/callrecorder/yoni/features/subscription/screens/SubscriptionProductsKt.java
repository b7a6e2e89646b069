package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import app.billing.IapProduct;
import app.billing.SubProductDetails;

import app.ui.ProductState;

import kotlin.Pair;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionProductsKt {
    /**
     * Index must lie within the list. Each element must be a Pair whose first is an IapProduct and
     * second a SubProductDetails, or a cast throws.
     */
    public static final ProductState productAt(List products, int index) {
        return createProduct(products, index);
    }

    private static final ProductState createProduct(List products, int index) {
        Pair value = (Pair) products.get(index);
        IapProduct product = (IapProduct) value.getFirst();
        SubProductDetails details = (SubProductDetails) value.getSecond();
        return new ProductState(product, details);
    }

    public static final ProductsState.Data requireDataState(ProductsState productsState) {
        Intrinsics.checkNotNullParameter(productsState, "<this>");
        // Unchecked cast. Passing Loading throws ClassCastException.
        return (ProductsState.Data) productsState;
    }
}
