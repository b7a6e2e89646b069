package providers;

import timber.log.Timber;

/**
 * Purchase analytics the billing library reports to: each event goes to the log.
 */
public final class AppAnalytics implements app.services.Analytics {
    private static final String TAG = "BillingAnalytics";

    @Override
    public void onPremiumActivated() {
        Timber.tag(TAG).i("premium activated");
    }

    @Override
    public void logRequest(String productId, String metadata) {
        Timber.tag(TAG).i("purchase started %s (%s)", productId, metadata);
    }

    @Override
    public void logPurchase(String productId, String metadata) {
        Timber.tag(TAG).i("purchased %s (%s)", productId, metadata);
    }

    @Override
    public void logPurchaseError(String metadata) {
        Timber.tag(TAG).i("purchase failed (%s)", metadata);
    }
}
