/*
 * RxJava mapping function that reads the product from any ProductAwareState, whether loading or
 * ready. The cast is unchecked, so it relies on SubProductStateFilter running first, since
 * NoneState has no product.
 */
package app.purchase;

import app.billing.IapProduct;
import kotlin.jvm.internal.Intrinsics;

final class ProductStateMapper implements io.reactivex.functions.Function {
    public static final ProductStateMapper INSTANCE = new ProductStateMapper();

    public final IapProduct getProduct(SubProductState subProductState) {
        Intrinsics.checkNotNullParameter(subProductState, "it");
        return ((SubProductState.ProductAwareState) subProductState).getProduct();
    }

    @Override
    public Object apply(Object obj) {
        return getProduct((SubProductState) obj);
    }
}
