// Stand-in for Play Billing (com.android.billingclient:billing, not rebuilt here): only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once and always succeeds. Product details are the ones handed to
 * {@link #setProductDetails}; owned purchases are only those a test records with
 * {@link #recordPurchase}. A launched purchase flow is never paid: the purchase listener is told the
 * user cancelled. Callbacks arrive on the main thread, as with the real client.
 */
public final class BillingClient {
    private static final List<ProductDetails> PRODUCT_DETAILS = Collections.synchronizedList(new ArrayList<>());
    private static final List<Purchase> PURCHASES = Collections.synchronizedList(new ArrayList<>());

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Products the store offers from now on (replaces earlier ones). */
    public static void setProductDetails(List<ProductDetails> details) {
        synchronized (PRODUCT_DETAILS) {
            PRODUCT_DETAILS.clear();
            PRODUCT_DETAILS.addAll(details);
        }
    }

    /** For tests only: an owned purchase the store reports from now on. */
    public static void recordPurchase(Purchase purchase) {
        PURCHASES.add(purchase);
    }

    /** For tests only: the purchases recorded so far are gone (as after a refund). */
    public static void clearPurchases() {
        PURCHASES.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(ready ? 0 : -1, ready ? "" : "Service disconnected");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned;
        synchronized (PURCHASES) {
            owned = "subs".equals(params.getProductType()) ? new ArrayList<>(PURCHASES) : new ArrayList<>();
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0, ""), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (PRODUCT_DETAILS) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : PRODUCT_DETAILS) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(-1, "Service disconnected");
        }
        // No payment can be made here: the flow ends as cancelled by the user.
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "No payment made"), null));
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(0, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
