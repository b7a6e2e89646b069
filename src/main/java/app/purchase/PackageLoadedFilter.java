/*
 * RxJava predicate that passes only Ready states and drops NoneState and LoadingDetails.
 * SubProductSelectors runs it before PackageLoadedMapper so that mapper's cast sees only Ready
 * values.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

final class PackageLoadedFilter implements io.reactivex.functions.Predicate {
    public static final PackageLoadedFilter INSTANCE = new PackageLoadedFilter();

    public final boolean isPackageLoaded(SubProductState subProductState) {
        Intrinsics.checkNotNullParameter(subProductState, "it");
        return subProductState instanceof SubProductState.ProductAwareState.Ready;
    }

    @Override
    public boolean test(Object obj) {
        return isPackageLoaded((SubProductState) obj);
    }
}
