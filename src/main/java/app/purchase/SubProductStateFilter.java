package app.purchase;

import qf.n_2;

/**
 * Passes any state that has a product, whether loading or ready.
 */
final class SubProductStateFilter implements ge.i_2 {
    public static final SubProductStateFilter INSTANCE = new SubProductStateFilter();

    public final boolean isStateWithProduct(SubProductState subProductState) {
        n_2.f(subProductState, "it");
        // Only NoneState is rejected.
        return subProductState instanceof SubProductState.ProductAwareState;
    }

    @Override
    public boolean test(Object obj) {
        return isStateWithProduct((SubProductState) obj);
    }
}
