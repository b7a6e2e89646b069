/*
 * RxJava predicate that passes any ProductAwareState, loading or ready, and drops NoneState.
 * SubProductSelectors runs it before ProductStateMapper, so that mapper's cast sees only states
 * that carry a product.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

final class SubProductStateFilter implements io.reactivex.functions.Predicate {
    public static final SubProductStateFilter INSTANCE = new SubProductStateFilter();

    public final boolean isStateWithProduct(SubProductState subProductState) {
        Intrinsics.checkNotNullParameter(subProductState, "it");
        return subProductState instanceof SubProductState.ProductAwareState;
    }

    @Override
    public boolean test(Object obj) {
        return isStateWithProduct((SubProductState) obj);
    }
}
