/*
 * Static helpers that turn a stream of SubProductState into a Single for one piece of data. Each
 * one filters for the wanted state kind, takes the first match with firstOrError and maps it. The
 * filter must come before the mapper because the mappers cast unchecked, and a stream that
 * completes without a match fails with NoSuchElementException.
 */
package app.purchase;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubProductSelectors {
    public static final Single toSingleDetails(Observable observable) {
        return toSingleSuccessDetails(observable);
    }

    public static final Single toLoadedProducts(Observable observable) {
        return toLoadedPackages(observable);
    }

    private static final Single toSingleSuccessDetails(Observable observable) {
        Single s = observable.filter(PackageLoadedFilter.INSTANCE).firstOrError().map(PackageLoadedMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(s, "toSingleSuccessDetails");
        return s;
    }

    private static final Single toLoadedPackages(Observable observable) {
        // This filter also accepts LoadingDetails, so the product is available as soon as loading
        // starts.
        Single s = observable.filter(SubProductStateFilter.INSTANCE).firstOrError().map(ProductStateMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(s, "filter { it is SubProduc….PackageLoaded).product }");
        return s;
    }
}
