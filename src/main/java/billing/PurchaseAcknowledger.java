package billing;

import acknowledge.AcknowledgeParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;

import internal.Checks;

public final class PurchaseAcknowledger {
    private final BillingClient billingClient;
    private final PurchaseListener listener;
    // Tokens whose acknowledgement is still in flight
    private final CopyOnWriteArraySet pendingTokens;

    public PurchaseAcknowledger(BillingClient billingClient, PurchaseListener listener) {
        Checks.checkNotNullParameter(billingClient, "billingClient");
        Checks.checkNotNullParameter(listener, "listener");
        this.billingClient = billingClient;
        this.listener = listener;
        this.pendingTokens = new CopyOnWriteArraySet();
    }

    /**
     * A token already in flight is skipped, so repeated calls before the callback acknowledge only
     * once.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        final String purchaseToken = purchase.getPurchaseToken();
        Checks.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
        boolean isPending = this.pendingTokens.contains(purchaseToken);
        Logger.INSTANCE.log("IapBilling.GoogleCore acknowledgePurchase: [" + isPending + "]:[" + purchaseToken + ']');
        if (isPending) {
            return;
        }

        // Added before the async call so a second call arriving meanwhile sees it as pending.
        this.pendingTokens.add(purchaseToken);

        AcknowledgeParams request = AcknowledgeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        Checks.checkNotNullExpressionValue(request, "newBuilder()\n           \u2026ken)\n            .build()");

        // The callback may run on another thread; the copy-on-write set tolerates that concurrent
        // access.
        this.billingClient.acknowledgePurchase(request, billingResult -> {
            onAcknowledgeResult(PurchaseAcknowledger.this, purchaseToken, purchase, billingResult);
        });
    }

    private static final void onAcknowledgeResult(PurchaseAcknowledger this$0, String $purchaseToken, Purchase $purchase, BillingResult billingResult) {
        Checks.checkNotNullParameter(this$0, "this$0");
        Checks.checkNotNullParameter($purchaseToken, "$purchaseToken");
        Checks.checkNotNullParameter($purchase, "$purchase");
        Checks.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String responseDebug = billingResult.getDebugMessage();
        Checks.checkNotNullExpressionValue(responseDebug, "billingResult.debugMessage");
        Logger.INSTANCE.log("$IapBilling.GoogleCore acknowledgePurchase: [" + responseCode + "] " + responseDebug);
        // Removed on any outcome, success or failure, so a later call can retry the token.
        this$0.pendingTokens.remove($purchaseToken);
        // Response code 0 is success; any other code goes to onResult with the first product id.
        if (responseCode == 0) {
            this$0.listener.onPurchase($purchase);
        } else {
            String firstProductId = BillingConversionsKt.getFirstProductId($purchase);
            Checks.checkNotNullExpressionValue(firstProductId, "purchase.product");
            this$0.listener.onResult(firstProductId, $purchaseToken, responseCode, responseDebug);
        }
    }

    /**
     * Already acknowledged purchases are ignored, so this is safe to call again for the same
     * purchase.
     */
    public final void handlePurchase(Purchase purchase) {
        Checks.checkNotNullParameter(purchase, "purchase");
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase);
        }
    }
}
