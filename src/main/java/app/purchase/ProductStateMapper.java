package app.purchase;

import app.billing.IapProduct;
import qf.n_2;

/**
 * Reads the product from a state; it relies on SubProductStateFilter running first.
 */
final class ProductStateMapper implements ge.g_2 {
    public static final ProductStateMapper INSTANCE = new ProductStateMapper();

    public final IapProduct getProduct(SubProductState subProductState) {
        n_2.f(subProductState, "it");
        // NoneState fails with a cast error here.
        return ((SubProductState.ProductAwareState) subProductState).getProduct();
    }

    @Override
    public Object apply(Object obj) {
        return getProduct((SubProductState) obj);
    }
}
