package app.purchase;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.packages.AcrSubPackages;
import de.q_2;
import qf.n_2;

/**
 * Loads the packages once, publishes the product's details as states on a relay, and exposes the
 * loaded product and its details as streams.
 */
public final class SubProductRepository {

    private final cf.h_2 regularProducts;

    private final q_2 cachedPackages;

    private final ee.a_2 compositeDisposable = new ee.a_2();

    /**
     * Starts in NoneState so subscribers get a value before any product is known.
     */
    private final s9.b_2 stateRelay = s9.b_2.e0(SubProductState.NoneState.INSTANCE);

    private final ResponseProvider packagesProvider;

    private final RequestFactory detailsProvider;

    public static final Companion instance = new Companion(null);


    public SubProductRepository(ResponseProvider packagesProvider, RequestFactory detailsProvider) {
        n_2.f(packagesProvider, "packagesProvider");
        n_2.f(detailsProvider, "detailsProvider");
        this.packagesProvider = packagesProvider;
        this.detailsProvider = detailsProvider;
        // The mapped packages stream is cached, so later subscribers reuse the single upstream
        // response instead of asking the provider again.
        q_2 packages = packagesProvider.getResponse().s(SubProductMapper.INSTANCE).e();
        n_2.e(packages, "packagesProvider.getPack… AcrSubPackages }.cache()");
        this.cachedPackages = packages;
        // Built lazily on first read, so the cached stream of products is only set up if someone
        // asks for it.
        this.regularProducts = cf.i_2.b(new pf.a_2() {
            @Override
            public final q_2 invoke() {
                q_2 products = SubProductSelectors.toLoadedProducts(stateRelay).e();
                n_2.e(products, "regularRelay\n           …ct()\n            .cache()");
                return products;
            }
        });
        // Called last, after every field is assigned, because the chain reads the cached packages
        // and the relay.
        loadMainProducts();
    }

    // Bridges used by the helper classes of this package.
    public static final RequestFactory getDetailsProvider(SubProductRepository repository) {
        return repository.detailsProvider;
    }

    public static final s9.b_2 getStateRelay(SubProductRepository repository) {
        return repository.stateRelay;
    }

    public static final void onDetailsLoaded(SubProductRepository repository, IapProduct product, ProductDetailsResult result) {
        repository.logDetailsLoaded(product, result);
    }

    public final q_2 getCachedPackages() {
        return this.cachedPackages;
    }

    /**
     * Subscribes once for the repository's lifetime; the subscription is kept in the composite
     * container.
     */
    private final void loadMainProducts() {
        ee.b_2 disposable = this.cachedPackages
                .A(ze.a_2.b())
                .t(ze.a_2.b())
                .n(new ge.g_2() {
                    public final de.f_2 loadDetails(AcrSubPackages all) {
                        n_2.f(all, "all");
                        IapProduct product = all.getProduct();
                        // LoadingDetails goes out before the request starts, so observers see the
                        // product before its details arrive.
                        stateRelay.accept(new SubProductState.ProductAwareState.LoadingDetails(product));
                        q_2 request = detailsProvider.createRequest(product)
                                .q(new ProductLoadedConsumer(SubProductRepository.this, product));
                        ProductResultHandler productResultHandler = new ProductResultHandler(SubProductRepository.this, product);
                        de.f_2 completable = request.z(productResultHandler);
                        return completable;
                    }

                    @Override
                    public Object apply(Object o) {
                        return loadDetails((AcrSubPackages) o);
                    }
                }).u(new ge.a_2() {
                    public final void run() {
                        SubProductRepository.logRegularLoaded();
                    }
                });
        n_2.e(disposable, "private fun loadMainProd…ompositeDisposable)\n    }");
        // Adds the subscription to the composite container rather than dropping it.
        ue.a_2.a(disposable, compositeDisposable);
    }

    private final void logDetailsLoaded(IapProduct product, ProductDetailsResult result) {
        lh.a_2.a.a("IapBilling.AppSubPackagesProvider Product [" + product.getId() + "] is loaded success: [" + (result instanceof ProductDetailsResult.Success) + "]");
    }

    private static final void logRegularLoaded() {
        lh.a_2.a.h("IapBilling.AppSubPackagesProvider Regular product is loaded with details");
    }

    public final q_2 getStateObservable() {
        // Emits only the details of the first Ready state.
        return SubProductSelectors.toSingleDetails(this.stateRelay);
    }

    public final q_2 getRegularProducts() {
        return (q_2) this.regularProducts.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(qf.g_2 marker) {
            this();
        }
    }
}
