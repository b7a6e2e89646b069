/*
 * Contract for the store billing client. Callers observe owned purchases as a stream, query
 * product details as Singles, trigger refreshes and start purchases as Completables.
 * RefreshDefaults applies the default arguments of refreshPurchases for callers that omit them.
 */
package app.billing2;

import android.app.Activity;

import app.billing.IapProductDetails;
import app.billing.IapPurchase;
import app.billing.ProductIdentifier;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The store billing client as the app uses it: owned purchases, product details, refresh, purchase.
 */
public interface BillingManager {

    /** Owned, verified purchases keyed by product id; emits again whenever they change. */
    Observable<Map<String, IapPurchase>> getPurchasesFlow();

    /**
     * Looks up details for several products at once and emits them as one list.
     */
    Single<List<IapProductDetails>> querySkus(List<ProductIdentifier> products);

    /**
     * Single-product form of querySkus.
     */
    Single<IapProductDetails> querySku(ProductIdentifier product);

    /**
     * Re-reads purchases; callers that omit either argument get its default through
     * RefreshDefaults.
     */
    void refreshPurchases(boolean queryPurchases, Function0 queryCallback);

    /**
     * Starts the purchase flow for sku from the given activity; the Completable either completes
     * or errors once.
     */
    Completable launchPurchase(Activity activity, String sku);


    /**
     * Applies Kotlin default-argument masks, then calls refreshPurchases on the given manager.
     */
    abstract class RefreshDefaults {
        public static void refreshPurchases(BillingManager manager, boolean queryPurchases,
                                            Function0 queryCallback,
                                            final int i, final Object obj) {
            // A non-null marker means a super call with default arguments, which this path
            // rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshPurchases");
            }
            // Bit 0 of the mask resets queryPurchases to false and bit 1 resets queryCallback to
            // null. For example, i = 3 calls refreshPurchases(false, null), and i = 2 keeps the
            // passed flag but drops the callback.
            if ((i & 1) != 0) queryPurchases = false;
            if ((i & 2) != 0) queryCallback = null;
            manager.refreshPurchases(queryPurchases, queryCallback);
        }
    }

}
