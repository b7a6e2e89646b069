package app.services;

/**
 * Billing events sent to analytics; metadata names the screen / source that started a purchase.
 */
public interface Analytics {
    void onPremiumActivated();

    void logRequest(String productId, String metadata);

    void logPurchase(String productId, String metadata);

    void logPurchaseError(String metadata);
}
