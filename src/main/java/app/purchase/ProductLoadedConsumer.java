/*
 * RxJava consumer tied to one repository and one product. It passes each ProductDetailsResult to
 * the repository's onDetailsLoaded bridge, which logs it. SubProductRepository attaches it with
 * doOnNext, so the log line comes before the result becomes a state.
 */
package app.purchase;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import kotlin.jvm.internal.Intrinsics;

final class ProductLoadedConsumer implements io.reactivex.functions.Consumer {
    final SubProductRepository repository;
    final IapProduct product;

    ProductLoadedConsumer(SubProductRepository repository, IapProduct product) {
        this.repository = repository;
        this.product = product;
    }

    public final void handleResult(ProductDetailsResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SubProductRepository.onDetailsLoaded(repository, product, it);
    }

    @Override
    public void accept(Object obj) {
        handleResult((ProductDetailsResult) obj);
    }
}
