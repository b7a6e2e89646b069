/*
 * RxJava function that turns each ProductDetailsResult for a fixed product into a Completable.
 * When that Completable is subscribed, it pushes a Ready state holding the product and the
 * result's details into the repository's state relay. The flatMapCompletable in
 * SubProductRepository subscribes to these Completables.
 */
package app.purchase;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import kotlin.jvm.internal.Intrinsics;

final class ProductResultHandler implements io.reactivex.functions.Function {
    final SubProductRepository repository;
    final IapProduct product;

    ProductResultHandler(SubProductRepository repository, IapProduct product) {
        this.repository = repository;
        this.product = product;
    }

    private static final void publishResult(SubProductRepository subProductRepository, IapProduct iapProduct, ProductDetailsResult productDetailsResult) {
        Intrinsics.checkNotNullParameter(subProductRepository, "this$0");
        Intrinsics.checkNotNullParameter(iapProduct, "$product");
        Intrinsics.checkNotNullParameter(productDetailsResult, "$result");
        SubProductRepository.getStateRelay(subProductRepository).accept(new SubProductState.ProductAwareState.Ready(iapProduct, productDetailsResult.getDetails()));
    }

    @Override
    public Object apply(Object obj) {
        return toCompletable((ProductDetailsResult) obj);
    }

    public final io.reactivex.CompletableSource toCompletable(ProductDetailsResult productDetailsResult) {
        Intrinsics.checkNotNullParameter(productDetailsResult, "result");
        // The push is wrapped in fromAction, so it runs only on subscription. Ready rejects null
        // details, so a result whose getDetails returns null makes the action throw and the
        // Completable end in error.
        return io.reactivex.Completable.fromAction(() -> publishResult(repository, product, productDetailsResult));
    }
}
