/*
 * Adapts the billing library's Analytics callbacks to the app-wide EventTracker singleton, with
 * one log call per purchase stage. Metadata is checked but never forwarded; only the product id
 * reaches the tracker.
 */
package app.billing5;

import app.iap.Analytics;
import kotlin.Checks;
import app.tracking.EventTracker;

public final class BillingAnalytics implements Analytics {
    @Override
    public void onPurchased(String productId, String metadata) {
        Checks.checkParameter(productId, "productId");
        Checks.checkParameter(metadata, "metadata");
        EventTracker.getInstance().logPurchased(productId);
    }

    @Override
    public void onPurchaseCancelled(String metadata) {
        Checks.checkParameter(metadata, "metadata");
        // Cancellation is logged without a product id because none is passed in.
        EventTracker.getInstance().logPurchaseCancelled();
    }

    @Override
    public void onPurchaseFailed() {
        EventTracker.getInstance().logPurchaseFailed();
    }

    @Override
    public void onPurchaseStarted(String productId, String metadata) {
        Checks.checkParameter(productId, "productId");
        Checks.checkParameter(metadata, "metadata");
        EventTracker.getInstance().logPurchaseStarted(productId);
    }
}
