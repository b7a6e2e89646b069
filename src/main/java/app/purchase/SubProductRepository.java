/*
 * Loads the subscription packages once, fetches details for their product and publishes progress
 * as SubProductState values on a behavior relay that starts at NoneState. The constructor starts
 * this chain at once. The cached packages Single is mapped to AcrSubPackages and the relay moves
 * to LoadingDetails for that product. Each details result is then logged and turned into a Ready
 * state. Readers get Singles that wait on the relay: getStateObservable gives the first Ready
 * details, and getRegularProducts gives the product of the first state that carries one.
 */
package app.purchase;

import timber.log.Timber;

import app.billing.IapProduct;
import app.billing.ProductDetailsResult;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.packages.AcrSubPackages;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SubProductRepository {

    /**
     * Built on the first getRegularProducts call and reused after that. Because it is cached,
     * every caller gets the same product.
     */
    private final Lazy regularProducts;

    /**
     * cache() runs the packages request once and replays its result to loadMainProducts and to
     * every getCachedPackages caller.
     */
    private final Single cachedPackages;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A BehaviorRelay replays its latest state to each new subscriber, so a selector that
     * subscribes after Ready was pushed still sees it.
     */
    private final BehaviorRelay stateRelay = BehaviorRelay.createDefault(SubProductState.NoneState.INSTANCE);

    private final ResponseProvider packagesProvider;

    private final RequestFactory detailsProvider;

    public static final Companion instance = new Companion(null);


    public SubProductRepository(ResponseProvider packagesProvider, RequestFactory detailsProvider) {
        Intrinsics.checkNotNullParameter(packagesProvider, "packagesProvider");
        Intrinsics.checkNotNullParameter(detailsProvider, "detailsProvider");
        this.packagesProvider = packagesProvider;
        this.detailsProvider = detailsProvider;
        Single packages = packagesProvider.getResponse().map(SubProductMapper.INSTANCE).cache();
        Intrinsics.checkNotNullExpressionValue(packages, "packagesProvider.getPack… AcrSubPackages }.cache()");
        this.cachedPackages = packages;
        this.regularProducts = LazyKt.lazy(new Function0() {
            @Override
            public final Single invoke() {
                Single products = SubProductSelectors.toLoadedProducts(stateRelay).cache();
                Intrinsics.checkNotNullExpressionValue(products, "regularRelay\n           …ct()\n            .cache()");
                return products;
            }
        });
        // Runs last, so both providers and cachedPackages are assigned before the load chain
        // subscribes.
        loadMainProducts();
    }

    // Bridges used by the helper classes of this package.
    public static final RequestFactory getDetailsProvider(SubProductRepository repository) {
        return repository.detailsProvider;
    }

    public static final BehaviorRelay getStateRelay(SubProductRepository repository) {
        return repository.stateRelay;
    }

    /**
     * Static bridge that lets ProductLoadedConsumer reach the private logger.
     */
    public static final void onDetailsLoaded(SubProductRepository repository, IapProduct product, ProductDetailsResult result) {
        repository.logDetailsLoaded(product, result);
    }

    public final Single<AcrSubPackages> getCachedPackages() {
        return this.cachedPackages;
    }

    private final void loadMainProducts() {
        // subscribeOn and observeOn both use the io scheduler, so the packages request and the
        // handling of its result run off the constructor's thread.
        Disposable disposable = this.cachedPackages
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable(new Function() {
                    public final CompletableSource loadDetails(AcrSubPackages all) {
                        Intrinsics.checkNotNullParameter(all, "all");
                        IapProduct product = all.getProduct();
                        // LoadingDetails is pushed before the details request is made, so
                        // getRegularProducts can resolve before any details arrive.
                        stateRelay.accept(new SubProductState.ProductAwareState.LoadingDetails(product));
                        Observable request = detailsProvider.createRequest(product)
                                .doOnNext(new ProductLoadedConsumer(SubProductRepository.this, product));
                        ProductResultHandler productResultHandler = new ProductResultHandler(SubProductRepository.this, product);
                        // Each emitted result becomes a Completable that pushes Ready. The merged
                        // Completable ends only when the request Observable completes and every
                        // inner Completable has finished.
                        CompletableSource completable = request.flatMapCompletable(productResultHandler);
                        return completable;
                    }

                    @Override
                    public Object apply(Object o) {
                        return loadDetails((AcrSubPackages) o);
                    }
                }).subscribe(new Action() {
                    public final void run() {
                        // Runs once, after the details stream completes and every Ready push is
                        // done.
                        SubProductRepository.logRegularLoaded();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "private fun loadMainProd…ompositeDisposable)\n    }");
        compositeDisposable.add(disposable);
    }

    private final void logDetailsLoaded(IapProduct product, ProductDetailsResult result) {
        // Success here means only that the result is a ProductDetailsResult.Success.
        Timber.d("IapBilling.AppSubPackagesProvider Product [" + product.getId() + "] is loaded success: [" + (result instanceof ProductDetailsResult.Success) + "]");
    }

    private static final void logRegularLoaded() {
        Timber.w("IapBilling.AppSubPackagesProvider Regular product is loaded with details");
    }

    public final Single<app.billing.SubProductDetails> getStateObservable() {
        // Resolves with the details of the first Ready state. A subscriber that comes after Ready
        // gets it at once from the relay's replay.
        return SubProductSelectors.toSingleDetails(this.stateRelay);
    }

    public final Single<IapProduct> getRegularProducts() {
        // The lazy builds the Single on the first call, so later calls share that instance and its
        // first product.
        return (Single) this.regularProducts.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
