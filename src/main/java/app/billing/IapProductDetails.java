/*
 * Immutable pricing description of one store product: id, price with its currency code,
 * subscription period, free-trial availability and introductory price. The constructor rejects
 * null for every reference field. equals and hashCode cover all six fields, so instances can serve
 * as map keys. PriceUtilsKt.toProduct copies these fields into a SubProductDetails.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class IapProductDetails {

    private final Availability freeTrial;

    private final IapPrice introductoryPrice;

    private final double price;

    private final String priceCurrencyCode;

    private final String productId;

    private final SubscriptionPeriod type;

    /**
     * Price is a primitive double with no range check, so zero, negative or NaN values are stored
     * as given.
     */
    public IapProductDetails(String productId, double price, String priceCurrencyCode, SubscriptionPeriod type, Availability freeTrial, IapPrice introductoryPrice) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(priceCurrencyCode, "priceCurrencyCode");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(freeTrial, "freeTrial");
        Intrinsics.checkNotNullParameter(introductoryPrice, "introductoryPrice");
        this.productId = productId;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.type = type;
        this.freeTrial = freeTrial;
        this.introductoryPrice = introductoryPrice;
    }

    public final Availability getFreeTrial() {
        return this.freeTrial;
    }

    public final IapPrice getIntroductoryPrice() {
        return this.introductoryPrice;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    public final String getProductId() {
        return this.productId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IapProductDetails)) {
            return false;
        }
        IapProductDetails iapProductDetails = (IapProductDetails) other;
        if (!Intrinsics.areEqual(this.productId, iapProductDetails.productId)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself, which matches Double.hashCode in hashCode.
        if (Double.compare(this.price, iapProductDetails.price) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceCurrencyCode, iapProductDetails.priceCurrencyCode)) {
            return false;
        }
        // SubscriptionPeriod is switched on as an enum elsewhere, so identity comparison is
        // equality here.
        if (this.type != iapProductDetails.type) {
            return false;
        }
        // Trial and introductory price compare through their own equals. Available cases compare
        // by field, and Unavailable cases by identity.
        if (!Intrinsics.areEqual(this.freeTrial, iapProductDetails.freeTrial)) {
            return false;
        }
        return Intrinsics.areEqual(this.introductoryPrice, iapProductDetails.introductoryPrice);
    }

    public final SubscriptionPeriod getType() {
        return this.type;
    }

    public int hashCode() {
        // Multiplies by 31 and adds each field's hash, in the same order as equals. Equal
        // instances therefore always share a hash, while a change in any one field usually changes
        // it.
        return (((((((((this.productId.hashCode() * 31) + Double.hashCode(this.price)) * 31) + this.priceCurrencyCode.hashCode()) * 31) + this.type.hashCode()) * 31) + this.freeTrial.hashCode()) * 31) + this.introductoryPrice.hashCode();
    }

    public String toString() {
        return "IapProductDetails(productId=" + this.productId + ", price=" + this.price + ", priceCurrencyCode=" + this.priceCurrencyCode + ", type=" + this.type + ", freeTrial=" + this.freeTrial + ", introductoryPrice=" + this.introductoryPrice + ")";
    }
}
