package app.purchase;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import qf.n_2;

/**
 * Side-effect step on a details result: logs whether loading succeeded for its product.
 */
final class ProductLoadedConsumer implements ge.e_2 {
    final SubProductRepository repository;
    final IapProduct product;

    ProductLoadedConsumer(SubProductRepository repository, IapProduct product) {
        this.repository = repository;
        this.product = product;
    }

    public final void handleResult(ProductDetailsResult it) {
        n_2.f(it, "it");
        // Only logs; the state relay is not touched here.
        SubProductRepository.onDetailsLoaded(repository, product, it);
    }

    @Override // ge.e_2
    public void accept(Object obj) {
        handleResult((ProductDetailsResult) obj);
    }
}
