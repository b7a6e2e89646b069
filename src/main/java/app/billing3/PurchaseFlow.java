package app.billing3;

import android.app.Activity;

import app.billing.IapProduct;

import cf.m_2;

import de.b_2;
import de.f_2;
import de.q_2;

import ge.g_2;

/**
 * Maps the product and premium pair to the completable that does the purchase.
 */
final class PurchaseFlow implements g_2 {

    final boolean restoreOtherProducts;
    final BillingManager manager;
    final String metadata;
    final Activity activity;
    final q_2 subProduct;
    PurchaseFlow(boolean restoreOtherProducts, BillingManager manager, String metadata, Activity activity, q_2 subProduct) {
        this.restoreOtherProducts = restoreOtherProducts;
        this.manager = manager;
        this.metadata = metadata;
        this.activity = activity;
        this.subProduct = subProduct;
    }

    @Override
    public Object apply(Object value) {
        return this.requestSubscribe((m_2)value);
    }

    public final f_2 requestSubscribe(m_2 pair) {
        IapProduct premiumProduct = (IapProduct)pair.a();
        boolean isPremium = ((Boolean)pair.b()).booleanValue();

        b_2 completable;

        lh.a_2.a.f("IapBilling.Manager requestSubscribe " + premiumProduct + " isPremium ["+isPremium+"] restore "+ restoreOtherProducts);

        // A user who is already premium and asked for a restore completes at once; no metadata is
        // saved and no purchase starts.
        if (restoreOtherProducts && isPremium) {
            completable = b_2.e();
        } else {
            // Metadata is saved before the purchase starts, so it is already stored when the
            // result comes back.
            BillingManager.getMetadataRepo(manager).saveMetadata(premiumProduct.getId(), metadata);
            BillingManager.getAnalytics(manager).logRequest(premiumProduct.getId(), metadata);
            // Each owned-products value is rethrown as an error, so this part never completes
            // normally and can only fail the merged flow.
            b_2 requestRegulateState = BillingManager.getPurchaseController(manager)
                    .observeOwnedProducts()
                    .H(ThrowingMapper.INSTANCE)
                    .F();
            // The purchase screen is launched first; only after that does the confirmation wait
            // start.
            b_2 requestSubscribe =    b_2.p(
                            BillingManager.getPurchaseController(manager)
                                    .startPurchase(activity, premiumProduct)
                                    .k(() -> {
                                        lh.a_2.a.a("IapBilling.Manager Requested");
                                    }),
                            BillingManager.buildPurchaseCompletable(manager, subProduct, restoreOtherProducts));
            completable = b_2.c(
                    requestRegulateState,
                    requestSubscribe
            );
        }

        return (f_2)completable;
    }
}
