package app.billing3;

import android.app.Activity;

import app.analytics.Analytics;
import app.contract.ActivityLauncher;
import app.contract.RequestFactory;
import app.contract.ResultListener;
import app.contract.StateProvider;
import app.metadata.MetadataRepository;
import app.purchase.PurchaseController;

import de.b_2;
import de.m_2;
import de.q_2;

import ge.e_2;

/**
 * Starts a subscription purchase and waits until the subscription is confirmed, logging any
 * failure to analytics with the caller's metadata.
 */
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
     * With restore set, completes on the first true user state; otherwise it refreshes the cache
     * first, then waits for a request whose status shows the product auto-renewing.
     */
    private final b_2 buildPurchaseFlow(q_2 subsProduct, boolean restoreOtherProducts) {
        b_2 observable;

        if (restoreOtherProducts) {
            observable = userRepo.getState()
                    .t(TrueFilter.INSTANCE)
                    .u()
                    .q();
        } else {
            // This waits for the refresh callback to signal the emitter, so the status check below
            // never runs against a stale cache.
            observable = b_2.g((emitter) -> {
                        lh.a_2.a.a("IapBilling.Manager refresh cache");
                        refresher.onResult(true, new RefreshCallback(emitter));
                    })
                    .d(
                            m_2.c(productDetailsProvider.createDefaultRequest(), subsProduct.D(), StatusPairCombiner.INSTANCE)
                                    .t(ActiveSubscriptionFilter.INSTANCE)
                                    .u()
                                    .q()

                    );
        }

        return observable.k(() -> {
            lh.a_2.a.a("IapBilling.Manager Subscribed");
        });
    }

    @Override
    public b_2 requestSubscribe(Activity activity, q_2 subProduct, boolean restoreOtherProducts, String metadata) {
        // The product is paired with the user's current state, and that pair decides whether a
        // purchase is launched at all.
        b_2 productCompletable = q_2
                .F(
                        subProduct,
                        userRepo.getState().u(),
                        PremiumPairCombiner.INSTANCE
                ).n(new PurchaseFlow(restoreOtherProducts, this, metadata, activity, subProduct))
                .q(ze.a_2.b())
                .x(ze.a_2.b())
                .l(new e_2() {
                    public void accept(Object value) {
                        this.logError((Throwable)value);
                    }

                    private final void logError(Throwable it) {
                        lh.a_2.a.h("IapBilling.Manager Error! " + it);
                        // The metadata passed in by the caller goes into the error event, so
                        // failures can be linked to the request that caused them.
                        getAnalytics(BillingManager.this).logPurchaseError(metadata);
                    }
                })
                .k(() -> {
                    lh.a_2.a.h("IapBilling.Manager Subscribed!");
                });

        return productCompletable;
    }

    /**
     * These static accessors let PurchaseFlow reach private fields and methods from outside the
     * class.
     */
    public static final PurchaseController getPurchaseController(BillingManager $this) {
        return $this.purchaseController;
    }

    public static final Analytics getAnalytics(BillingManager $this) {
        return $this.analytics;
    }

    public static final MetadataRepository getMetadataRepo(BillingManager $this) {
        return $this.metadataRepo;
    }

    public static final b_2 buildPurchaseCompletable(BillingManager $this, q_2 subProduct, boolean restore) {
        return $this.buildPurchaseFlow(subProduct, restore);
    }
}
