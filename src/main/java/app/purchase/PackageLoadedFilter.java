package app.purchase;

import qf.n_2;

/**
 * Passes only Ready states, the only ones that carry details.
 */
final class PackageLoadedFilter implements ge.i_2 {
    public static final PackageLoadedFilter INSTANCE = new PackageLoadedFilter();

    public final boolean isPackageLoaded(SubProductState subProductState) {
        n_2.f(subProductState, "it");
        // LoadingDetails fails this test even though it has a product.
        return subProductState instanceof SubProductState.ProductAwareState.Ready;
    }

    @Override // ge.i_2
    public boolean test(Object obj) {
        return isPackageLoaded((SubProductState) obj);
    }
}
