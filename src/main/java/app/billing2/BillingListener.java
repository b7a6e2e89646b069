package app.billing2;

import app.billing.BillingError;
import app.billing.IapPurchase;

/**
 * Listener for billing events
 */
public interface BillingListener {
    /**
     * Called when purchases are updated
     */
    void onPurchasesUpdated(BillingError error);

    /**
     * Called when billing is ready
     */
    void onBillingReady();


    /**
     * Receive fetched sku details
     */
    void onSkuDetails(IapPurchase iapPurchase);



}
