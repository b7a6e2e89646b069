package app.billing2;

import android.app.Activity;

import app.billing.PurchaseItem;

import callback.Callback;

import java.util.List;

import task.CompletionTask;
import task.ResultTask;
import task.StateStream;

public interface BillingManager {

    StateStream getState();

    /**
     * Queries the given SKUs
     */
    ResultTask querySkus(List<String> skuList);

    void refreshPurchases(boolean queryPurchases, Callback queryCallback);

    /**
     * Acknowledges a purchase
     */
    ResultTask acknowledge(PurchaseItem iapPurchase);

    CompletionTask launchPurchase(Activity activity, String sku);


    /**
     * Applies default arguments selected by a bitmask before forwarding to the real method.
     */
    abstract class RefreshDefaults {
        public static void refreshPurchases(BillingManager manager, boolean queryPurchases,
                                            Callback queryCallback,
                                            final int i, final Object obj) {
            // A non-null marker means a super call, which this path rejects instead of forwarding.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshPurchases");
            }
            // Bit 1 set means the caller omitted queryPurchases, so it becomes false; bit 2 set
            // means the callback is omitted and becomes null.
            if ((i & 1) != 0) queryPurchases = false;
            if ((i & 2) != 0) queryCallback = null;
            manager.refreshPurchases(queryPurchases, queryCallback);
        }
    }

}
