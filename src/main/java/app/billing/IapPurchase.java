/*
 * Immutable record of one completed purchase: product id, purchase token, auto-renew flag and
 * purchase time as a long. Equality and hashing cover all four fields. The same token with a
 * different time or renew flag is therefore a different purchase.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class IapPurchase {

    private final boolean autoRenewing;

    private final String productId;

    private final long purchaseTime;

    private final String purchaseToken;

    /**
     * Only the two strings are null-checked. purchaseTime is stored as given, with no range or
     * unit check, and an empty id or token is accepted.
     */
    public IapPurchase(String productId, String purchaseToken, boolean autoRenewing, long purchaseTime) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseTime = purchaseTime;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final boolean isAutoRenewing() {
        return this.autoRenewing;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IapPurchase)) {
            return false;
        }
        IapPurchase iapPurchase = (IapPurchase) other;
        if (!Intrinsics.areEqual(this.productId, iapPurchase.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseToken, iapPurchase.purchaseToken)) {
            return false;
        }
        // The boolean flag takes part in equality, so a purchase that stops auto-renewing no
        // longer equals its earlier copy.
        if (this.autoRenewing != iapPurchase.autoRenewing) {
            return false;
        }
        return this.purchaseTime == iapPurchase.purchaseTime;
    }

    public int hashCode() {
        // The boolean adds 1 or 0, and Long.hashCode folds the high and low 32 bits of the time
        // together before the final sum.
        return (((((this.productId.hashCode() * 31) + this.purchaseToken.hashCode()) * 31) + (this.autoRenewing ? 1 : 0)) * 31) + Long.hashCode(this.purchaseTime);
    }

    public String toString() {
        // Labels the flag isAutoRenewing, after the getter name rather than the field name.
        return "IapPurchase(productId=" + this.productId + ", purchaseToken=" + this.purchaseToken + ", isAutoRenewing=" + this.autoRenewing + ", purchaseTime=" + this.purchaseTime + ")";
    }
}
