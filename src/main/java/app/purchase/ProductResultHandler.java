package app.purchase;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import qf.n_2;

/**
 * Turns a details result into a completable that pushes a Ready state for its product when
 * subscribed.
 */
final class ProductResultHandler implements ge.g_2 {
    final SubProductRepository repository;
    final IapProduct product;

    ProductResultHandler(SubProductRepository repository, IapProduct product) {
        this.repository = repository;
        this.product = product;
    }

    private static final void publishResult(SubProductRepository subProductRepository, IapProduct iapProduct, ProductDetailsResult productDetailsResult) {
        n_2.f(subProductRepository, "this$0");
        n_2.f(iapProduct, "$product");
        n_2.f(productDetailsResult, "$result");
        // Ready is published whatever the result type; the Ready constructor checks the details
        // for null.
        SubProductRepository.getStateRelay(subProductRepository).accept(new SubProductState.ProductAwareState.Ready(iapProduct, productDetailsResult.getDetails()));
    }

    @Override // ge.g_2
    public Object apply(Object obj) {
        return toCompletable((ProductDetailsResult) obj);
    }

    public final de.f_2 toCompletable(ProductDetailsResult productDetailsResult) {
        n_2.f(productDetailsResult, "result");
        // The push is deferred until the completable is subscribed, not done when this method
        // runs.
        return de.b_2.n(() -> publishResult(repository, product, productDetailsResult));
    }
}
