package app.purchase;

import app.billing.SubProductDetails;
import qf.n_2;

/**
 * Reads details from a state; it relies on PackageLoadedFilter running first.
 */
final class PackageLoadedMapper implements ge.g_2 {
    public static final PackageLoadedMapper INSTANCE = new PackageLoadedMapper();

    public final SubProductDetails getDetails(SubProductState subProductState) {
        n_2.f(subProductState, "it");
        // Any state other than Ready fails with a cast error here.
        return ((SubProductState.ProductAwareState.Ready) subProductState).getDetails();
    }

    @Override
    public Object apply(Object obj) {
        return getDetails((SubProductState) obj);
    }
}
