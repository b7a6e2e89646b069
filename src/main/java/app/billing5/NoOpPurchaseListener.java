/*
 * PurchaseListener that records nothing. Completed and restored purchases only pass through
 * Checks.checkParameter on the product id and token, purchaseTime is not read, and no other effect
 * follows.
 */
package app.billing5;

import app.iap.PurchaseListener;
import kotlin.Checks;

public final class NoOpPurchaseListener implements PurchaseListener {
    @Override
    public void onPurchaseCompleted(String productId, String purchaseToken, long purchaseTime) {
        Checks.checkParameter(productId, "productId");
        Checks.checkParameter(purchaseToken, "purchaseToken");
    }

    @Override
    public void onPurchaseRestored(String productId, String purchaseToken) {
        Checks.checkParameter(productId, "productId");
        Checks.checkParameter(purchaseToken, "purchaseToken");
    }
}
