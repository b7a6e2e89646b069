package app.services;

/**
 * Told about every owned purchase found and about each purchase just completed.
 */
public interface PurchaseListener {
    void onPurchaseFound(String productId, String purchaseToken, long purchaseTime);

    void onPurchaseCompleted(String productId, String purchaseToken);
}
