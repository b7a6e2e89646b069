// Stand-in for Play Billing (com.android.billingclient:billing, not rebuilt here): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;

/** An owned purchase; the stand-in only knows those a test records (BillingClient.recordPurchase). */
public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final long purchaseTime;
    private final boolean autoRenewing;
    private final boolean acknowledged;
    private final String originalJson;
    private final String signature;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, long purchaseTime, boolean autoRenewing,
                    boolean acknowledged, String originalJson, String signature) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.acknowledged = acknowledged;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** 0 UNSPECIFIED, 1 PURCHASED, 2 PENDING. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase(" + products + ", state=" + purchaseState + ")";
    }
}
