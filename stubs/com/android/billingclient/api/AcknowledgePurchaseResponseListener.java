// Stand-in for Play Billing (com.android.billingclient:billing, not rebuilt here): only the members the app calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
