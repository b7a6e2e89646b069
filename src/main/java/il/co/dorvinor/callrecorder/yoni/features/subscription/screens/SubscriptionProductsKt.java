package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import app.billing.IapProduct;
import app.billing.SubProductDetails;

import app.ui.ProductState;

import cf.m_2;

import java.util.List;

import kotlin.n_2;

public final class SubscriptionProductsKt {
    /**
     * Index must lie within the list. Each element must be an m_2 whose c() is an IapProduct and
     * d() a SubProductDetails, or a cast throws.
     */
    public static final ProductState productAt(List products, int index) {
        return createProduct(products, index);
    }

    private static final ProductState createProduct(List products, int index) {
        m_2 value = (m_2) products.get(index);
        IapProduct product = (IapProduct) value.c();
        SubProductDetails details = (SubProductDetails) value.d();
        return new ProductState(product, details);
    }

    public static final ProductsState.Data requireDataState(ProductsState productsState) {
        n_2.f(productsState, "<this>");
        // Unchecked cast. Passing Loading throws ClassCastException.
        return (ProductsState.Data) productsState;
    }
}
