/*
 * Callbacks for a completed purchase and for a typed billing result.
 */
package billing;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
    void onPurchase(Purchase purchase);

    void onResult(String type, String product, int code, String message);
}
