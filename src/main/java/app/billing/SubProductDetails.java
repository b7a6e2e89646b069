/*
 * Holds one subscription product as an immutable value: identifier, numeric price, currency,
 * billing period, free-trial availability and introductory price. Every reference field is checked
 * non-null at construction. copy builds a new instance from six replacement values.
 * copyWithDefaults first picks, field by field, between a source instance and given values using a
 * bit mask, then delegates to copy. equals, hashCode and toString each cover all six fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class SubProductDetails {
    private final String productId;
    private final double price;
    private final String currency;
    private final SubscriptionPeriod type;
    private final Availability freeTrial;
    private final IapPrice introductoryPrice;

    public SubProductDetails(String productId, double price, String currency,
                             SubscriptionPeriod type, Availability freeTrial, IapPrice introductoryPrice) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(freeTrial, "freeTrial");
        Intrinsics.checkNotNullParameter(introductoryPrice, "introductoryPrice");
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.type = type;
        this.freeTrial = freeTrial;
        this.introductoryPrice = introductoryPrice;
    }

    // Each set bit in mask keeps the source's value for that field instead of the given one.
    public static SubProductDetails copyWithDefaults(SubProductDetails source, String productId, double price, String currency,
                                                  SubscriptionPeriod type, Availability freeTrial, IapPrice introductoryPrice,
                                                  int mask, Object none) {
        // Bits map as 1 productId, 2 price, 4 currency, 8 type, 16 freeTrial, 32
        // introductoryPrice. Example: mask 5 (1+4) keeps the source's productId and currency and
        // takes the other four from the arguments. Values taken from the arguments still pass
        // copy's null checks, so any unmasked reference argument must be non-null.
        return source.copy((mask & 1) != 0 ? source.productId : productId,
                (mask & 2) != 0 ? source.price : price,
                (mask & 4) != 0 ? source.currency : currency,
                (mask & 8) != 0 ? source.type : type,
                (mask & 16) != 0 ? source.freeTrial : freeTrial,
                (mask & 32) != 0 ? source.introductoryPrice : introductoryPrice);
    }

    public final SubProductDetails copy(String productId, double price, String currency,
                                     SubscriptionPeriod type, Availability freeTrial, IapPrice introductoryPrice) {
        // These checks repeat the constructor's, so a null argument throws here before any
        // instance is built.
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(freeTrial, "freeTrial");
        Intrinsics.checkNotNullParameter(introductoryPrice, "introductoryPrice");
        return new SubProductDetails(productId, price, currency, type, freeTrial, introductoryPrice);
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Availability getFreeTrial() {
        return this.freeTrial;
    }

    public final double getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SubProductDetails)) {
                return false;
            }
            SubProductDetails SubProductDetails = (SubProductDetails) obj;
            if (!Intrinsics.areEqual(this.productId, SubProductDetails.productId)) {
                return false;
            }
            // Double.compare is used instead of ==, so two NaN prices count as equal while 0.0 and
            // -0.0 differ. This keeps equals consistent with the Double.hashCode used in hashCode.
            if (Double.compare(this.price, SubProductDetails.price) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currency, SubProductDetails.currency)) {
                return false;
            }
            // type is an enum constant, so an identity comparison is enough.
            if (this.type != SubProductDetails.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.freeTrial, SubProductDetails.freeTrial)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.introductoryPrice, SubProductDetails.introductoryPrice)) {
                return false;
            }
        }
        return true;
    }

    public final SubscriptionPeriod getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // A multiply-by-31 fold over the same six fields, in the same order as equals. Example: if
        // every field hashes to 1, the steps give 32, 993, 30784, 954305 and finally 29583456.
        return (((((((((this.productId.hashCode() * 31) + Double.hashCode(this.price)) * 31) + this.currency.hashCode()) * 31) + this.type.hashCode()) * 31) + this.freeTrial.hashCode()) * 31) + this.introductoryPrice.hashCode();
    }

    @Override
    public String toString() {
        return "SubProductDetails(productId=" + this.productId + ", price=" + this.price + ", currency=" + this.currency + ", type=" + this.type + ", freeTrial=" + this.freeTrial + ", introductoryPrice=" + this.introductoryPrice + ")";
    }
}
