// Stand-in for Play Billing (com.android.billingclient:billing, not rebuilt here): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
