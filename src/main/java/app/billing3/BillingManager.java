/*
 * Runs one subscription purchase as an RxJava Completable. launch pairs the product with the first
 * premium state and hands the pair to PurchaseFlow, which decides whether to buy. When a purchase
 * starts, PurchaseFlow calls back through buildPurchaseCompletable. That call completes once the
 * premium state turns true, or once a cache refresh shows the product auto-renewing. Errors are
 * logged and reported to analytics with the caller's metadata. The static accessors let
 * PurchaseFlow reach the private collaborators.
 */
package app.billing3;

import timber.log.Timber;

import android.app.Activity;

import app.services.Analytics;
import app.contract.ActivityLauncher;
import app.contract.RequestFactory;
import app.contract.ResultListener;
import app.contract.StateProvider;
import app.metadata.MetadataRepository;
import app.purchase.PurchaseController;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class BillingManager implements ActivityLauncher  {
    public BillingManager(StateProvider userRepo, ResultListener refresher, RequestFactory productDetailsProvider, PurchaseController purchaseController, Analytics analytics, MetadataRepository metadataRepo) {
        super();
        this.userRepo = userRepo;
        this.refresher = refresher;
        this.productDetailsProvider = productDetailsProvider;
        this.purchaseController = purchaseController;
        this.analytics = analytics;
        this.metadataRepo = metadataRepo;
    }
    
    private final StateProvider userRepo;
    private final ResultListener refresher;
    private final RequestFactory productDetailsProvider;
    private final PurchaseController purchaseController;
    private final Analytics analytics;
    private final MetadataRepository metadataRepo;

    /**
     * With restoreOtherProducts set, this completes on the first true premium state and skips
     * false ones. Otherwise it first asks the refresher to refresh and waits for its callback. It
     * then pairs each default-request emission with the product and completes on the first pair
     * that ActiveSubscriptionFilter passes. In both branches firstOrError fails if the source ends
     * before a match.
     */
    private final Completable buildPurchaseFlow(Single subsProduct, boolean restoreOtherProducts) {
        Completable observable;

        if (restoreOtherProducts) {
            observable = userRepo.getState()
                    .filter(TrueFilter.INSTANCE)
                    .firstOrError()
                    .ignoreElement();
        } else {
            // The refresh must finish before the status stream is read, so andThen subscribes to
            // it only after RefreshCallback completes this emitter.
            observable = Completable.create((emitter) -> {
                        Timber.d("IapBilling.Manager refresh cache");
                        refresher.onResult(true, new RefreshCallback(emitter));
                    })
                    .andThen(
                            Observable.combineLatest(productDetailsProvider.createDefaultRequest(), subsProduct.toObservable(), StatusPairCombiner.INSTANCE)
                                    .filter(ActiveSubscriptionFilter.INSTANCE)
                                    .firstOrError()
                                    .ignoreElement()

                    );
        }

        return observable.doOnComplete(() -> {
            Timber.d("IapBilling.Manager Subscribed");
        });
    }

    @Override
    public Completable launch(Activity activity, Single subProduct, boolean restoreOtherProducts, String metadata) {
        // zip waits for exactly one product and one premium flag; the state stream is cut to its
        // first value so that it acts as a Single.
        Completable productCompletable = Single
                .zip(
                        subProduct,
                        userRepo.getState().firstOrError(),
                        PremiumPairCombiner.INSTANCE
                ).flatMapCompletable(new PurchaseFlow(restoreOtherProducts, this, metadata, activity, subProduct))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer() {
                    public void accept(Object value) {
                        this.logError((Throwable)value);
                    }

                    private final void logError(Throwable it) {
                        Timber.w("IapBilling.Manager Error! " + it);
                        // Analytics receives only the caller's metadata string; the error itself
                        // goes only to the log line above.
                        getAnalytics(BillingManager.this).logPurchaseError(metadata);
                    }
                })
                .doOnComplete(() -> {
                    Timber.w("IapBilling.Manager Subscribed!");
                });

        return productCompletable;
    }

    public static final PurchaseController getPurchaseController(BillingManager $this) {
        return $this.purchaseController;
    }

    public static final Analytics getAnalytics(BillingManager $this) {
        return $this.analytics;
    }

    public static final MetadataRepository getMetadataRepo(BillingManager $this) {
        return $this.metadataRepo;
    }

    public static final Completable buildPurchaseCompletable(BillingManager $this, Single subProduct, boolean restore) {
        return $this.buildPurchaseFlow(subProduct, restore);
    }
}
