/*
 * Converts a subscription price between weekly, monthly and yearly equivalents, and builds a
 * SubProductDetails from IapProductDetails. Week conversions use the fixed factors 4.34524 for a
 * month and 52.1786 for a year. Month and year convert by exactly 12. Both functions take their
 * receiver as the first parameter.
 */
package app.billing;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PriceUtilsKt {
    /**
     * Picks the factor from the product's own type and the target. The same type returns the price
     * unchanged, a shorter source multiplies and a longer source divides. For example, weekly 2.0
     * to YEAR gives 2.0 * 52.1786 = 104.3572, and yearly 120.0 to MONTH gives 10.0.
     */
    public static final double convertPrice(SubProductDetails subProductDetails, SubscriptionPeriod targetType) {
        double price;
        Intrinsics.checkNotNullParameter(subProductDetails, "<this>");
        Intrinsics.checkNotNullParameter(targetType, "targetType");
        switch (subProductDetails.getType()) {
            case WEEK:
                switch (targetType) {
                    case WEEK:
                        price = subProductDetails.getPrice();
                        break;
                    case MONTH:
                        price = subProductDetails.getPrice() * 4.34524d;
                        break;
                    case YEAR:
                        price = subProductDetails.getPrice() * 52.1786d;
                        break;
                    default:
                        // Any target other than WEEK, MONTH or YEAR throws
                        // NoWhenBranchMatchedException instead of returning a price.
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case MONTH:
                switch (targetType) {
                    case WEEK:
                        price = subProductDetails.getPrice() / 4.34524d;
                        break;
                    case MONTH:
                        price = subProductDetails.getPrice();
                        break;
                    case YEAR:
                        // Uses exactly 12, while week conversions use fractional factors.
                        // Converting week to month and then to year gives about 52.143 per weekly
                        // unit (4.34524 * 12), not 52.1786.
                        price = subProductDetails.getPrice() * 12;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case YEAR:
                switch (targetType) {
                    case WEEK:
                        price = subProductDetails.getPrice() / 52.1786d;
                        break;
                    case MONTH:
                        price = subProductDetails.getPrice() / 12;
                        break;
                    case YEAR:
                        price = subProductDetails.getPrice();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                // A product type other than WEEK, MONTH or YEAR throws here as well.
                throw new NoWhenBranchMatchedException();
        }
        return price;
    }

    public static final SubProductDetails toProduct(IapProductDetails iapProductDetails) {
        Intrinsics.checkNotNullParameter(iapProductDetails, "<this>");
        // Copies all six fields in constructor order. Neither price nor type is converted.
        return new SubProductDetails(iapProductDetails.getProductId(), iapProductDetails.getPrice(), iapProductDetails.getPriceCurrencyCode(),
                iapProductDetails.getType(), iapProductDetails.getFreeTrial(), iapProductDetails.getIntroductoryPrice());
    }
}
