/*
 * Maps the (product, premium flag) pair from BillingManager.launch to the Completable that does
 * the work. When restoring and already premium, it completes at once. Otherwise it saves the
 * metadata and logs the request. It then races the purchase controller's error stream against a
 * purchase launch that is followed by BillingManager's wait for an active subscription.
 */
package app.billing3;

import timber.log.Timber;

import android.app.Activity;

import app.billing.IapProduct;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;

final class PurchaseFlow implements Function {

    final boolean restoreOtherProducts;
    final BillingManager manager;
    final String metadata;
    final Activity activity;
    final Single subProduct;
    PurchaseFlow(boolean restoreOtherProducts, BillingManager manager, String metadata, Activity activity, Single subProduct) {
        this.restoreOtherProducts = restoreOtherProducts;
        this.manager = manager;
        this.metadata = metadata;
        this.activity = activity;
        this.subProduct = subProduct;
    }

    @Override
    public Object apply(Object value) {
        return this.requestSubscribe((Pair)value);
    }

    public final CompletableSource requestSubscribe(Pair pair) {
        IapProduct premiumProduct = (IapProduct)pair.getFirst();
        boolean isPremium = ((Boolean)pair.getSecond()).booleanValue();

        Completable completable;

        Timber.i("IapBilling.Manager requestSubscribe " + premiumProduct + " isPremium ["+isPremium+"] restore "+ restoreOtherProducts);

        // Only the restore case skips buying; without restore, a premium user still goes through
        // the purchase.
        if (restoreOtherProducts && isPremium) {
            completable = Completable.complete();
        } else {
            // These side effects run as soon as the pair arrives, before the returned Completable
            // is subscribed.
            BillingManager.getMetadataRepo(manager).saveMetadata(premiumProduct.getId(), metadata);
            BillingManager.getAnalytics(manager).logRequest(premiumProduct.getId(), metadata);
            // ThrowingMapper rethrows each error the controller emits, so this branch can only
            // fail, or complete if the error stream ends.
            Completable requestRegulateState = BillingManager.getPurchaseController(manager)
                    .observeErrors()
                    .map(ThrowingMapper.INSTANCE)
                    .ignoreElements();
            // concatArray starts the subscription wait only after launchPurchaseFlow completes.
            Completable requestSubscribe = Completable.concatArray(
                            BillingManager.getPurchaseController(manager)
                                    .launchPurchaseFlow(activity, premiumProduct)
                                    .doOnComplete(() -> {
                                        Timber.d("IapBilling.Manager Requested");
                                    }),
                            BillingManager.buildPurchaseCompletable(manager, subProduct, restoreOtherProducts));
            // ambArray keeps whichever source signals first and disposes the other. A controller
            // error cancels the purchase path, and purchase completion stops the error listening.
            completable = Completable.ambArray(
                    requestRegulateState,
                    requestSubscribe
            );
        }

        return completable;
    }
}
