/*
 * Acknowledges Play Billing purchases that are not yet acknowledged and reports each outcome to a
 * PurchaseListener. handlePurchase skips purchases that are already acknowledged.
 * acknowledgePurchase records the token in pendingTokens and sends the request. The billing
 * client's callback runs onAcknowledgeResult, which drops the token and then calls onPurchase on
 * response code 0, or onResult with the first product id, token, code and debug message otherwise.
 * The token set is a CopyOnWriteArraySet, which allows concurrent reads and updates from the
 * caller and the callback.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAcknowledger {
    private final BillingClient billingClient;
    private final PurchaseListener listener;
    // Tokens whose acknowledgement is still in flight
    private final CopyOnWriteArraySet pendingTokens;

    public PurchaseAcknowledger(BillingClient billingClient, PurchaseListener listener) {
        Intrinsics.checkNotNullParameter(billingClient, "billingClient");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.billingClient = billingClient;
        this.listener = listener;
        this.pendingTokens = new CopyOnWriteArraySet();
    }

    private final void acknowledgePurchase(Purchase purchase) {
        final String purchaseToken = purchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
        // A token already in flight makes the call return early, so repeated handlePurchase calls
        // for one purchase send one request until its result arrives.
        boolean isPending = this.pendingTokens.contains(purchaseToken);
        Logger.log("IapBilling.GoogleCore acknowledgePurchase: [" + isPending + "]:[" + purchaseToken + ']');
        if (isPending) {
            return;
        }

        this.pendingTokens.add(purchaseToken);

        AcknowledgePurchaseParams request = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        Intrinsics.checkNotNullExpressionValue(request, "newBuilder()\n           \u2026ken)\n            .build()");

        // The callback captures the token and purchase so the result can be tied back to them;
        // acknowledgePurchase itself returns before the result arrives.
        this.billingClient.acknowledgePurchase(request, billingResult -> {
            onAcknowledgeResult(PurchaseAcknowledger.this, purchaseToken, purchase, billingResult);
        });
    }

    private static final void onAcknowledgeResult(PurchaseAcknowledger this$0, String $purchaseToken, Purchase $purchase, BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($purchaseToken, "$purchaseToken");
        Intrinsics.checkNotNullParameter($purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String responseDebug = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(responseDebug, "billingResult.debugMessage");
        Logger.log("$IapBilling.GoogleCore acknowledgePurchase: [" + responseCode + "] " + responseDebug);
        // The token is removed before either branch, whatever the outcome, so a failed
        // acknowledgement can be sent again by a later handlePurchase.
        this$0.pendingTokens.remove($purchaseToken);
        // Response code 0 is the billing library's OK code; every other code goes to onResult.
        if (responseCode == 0) {
            this$0.listener.onPurchase($purchase);
        } else {
            // getFirstProductId throws NoSuchElementException if the purchase lists no products.
            String firstProductId = BillingConversionsKt.getFirstProductId($purchase);
            Intrinsics.checkNotNullExpressionValue(firstProductId, "purchase.product");
            this$0.listener.onResult(firstProductId, $purchaseToken, responseCode, responseDebug);
        }
    }

    public final void handlePurchase(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase);
        }
    }
}
