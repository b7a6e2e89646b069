/*
 * RxJava mapping function that takes the SubProductDetails out of a Ready state. The cast is
 * unchecked, so it must run after PackageLoadedFilter, because any other state would throw
 * ClassCastException.
 */
package app.purchase;

import app.billing.SubProductDetails;
import kotlin.jvm.internal.Intrinsics;

final class PackageLoadedMapper implements io.reactivex.functions.Function {
    public static final PackageLoadedMapper INSTANCE = new PackageLoadedMapper();

    public final SubProductDetails getDetails(SubProductState subProductState) {
        Intrinsics.checkNotNullParameter(subProductState, "it");
        return ((SubProductState.ProductAwareState.Ready) subProductState).getDetails();
    }

    @Override
    public Object apply(Object obj) {
        return getDetails((SubProductState) obj);
    }
}
