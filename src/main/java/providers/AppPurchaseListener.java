package providers;

/**
 * Told by the billing library about found and completed purchases; the app keeps no record of
 * them beyond the billing library's own.
 */
public final class AppPurchaseListener implements app.services.PurchaseListener {
    @Override
    public void onPurchaseFound(String productId, String purchaseToken, long purchaseTime) {
    }

    @Override
    public void onPurchaseCompleted(String productId, String purchaseToken) {
    }
}
