/*
 * Converts Google Play Billing ProductDetails and Purchase objects into the app's
 * IapProductDetails and IapPurchase models. toIapProductDetails reads only the first subscription
 * offer. A zero-priced first phase becomes the free availability, a paid earlier phase becomes the
 * trailing price, and the last phase supplies the recurring price, currency and period. Each phase
 * length comes from parseBillingPeriod, which splits an ISO 8601 duration with a regex, folds
 * several units into the smallest through convertPeriodCount, and multiplies by the cycle count
 * for finite recurrences.
 */
package billing;

import app.billing.Availability;
import app.billing.IapPrice;
import app.billing.IapProductDetails;
import app.billing.IapPurchase;
import app.billing.IapTime;
import app.billing.Period;
import app.billing.SubscriptionPeriod;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.SequencesKt;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class BillingConversionsKt {
    /**
     * Re-expresses count units of from as a double count of to, using fixed factors. Equal periods
     * return the count unchanged, a bigger target is rejected, and DAY cannot be split further.
     * Month converts as 30 days or 4.34524 weeks, week as 7 days, and year as 12 months, 52.1786
     * weeks or 365.25 days; for example, 2 years to days gives 730.5. The arms produce Integer or
     * Double, which are unified through Number at the end.
     */
    private static final double convertPeriodCount(int $this$convertPeriodCount, Period from, Period to) {
        Object result;

        if (from.equals(to)) {
            result = Integer.valueOf($this$convertPeriodCount);
        } else {
            // A negative comparison is treated as the target being the bigger unit, which none of
            // the factors below can produce.
            if (from.compareTo(to) < 0) {
                throw new IllegalStateException("Attempt to convert value to bigger period [" + $this$convertPeriodCount + "] from [" + from + "] to [" + to + "]");
            }
            switch (from) {
                case MONTH:
                    switch (to) {
                        case MONTH:
                        case YEAR:
                            // Pairs that the equality and ordering checks above already exclude
                            // route to periodMismatch, which throws.
                            result = BillingConversionsKt.periodMismatch(from, to);
                            break;
                        case WEEK:
                            result = Double.valueOf(((double) $this$convertPeriodCount) * 4.34524D);
                            break;
                        case DAY:
                            result = Integer.valueOf($this$convertPeriodCount * 30);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                case WEEK:
                    switch (to) {
                        case MONTH:
                        case WEEK:
                        case YEAR:
                            result = BillingConversionsKt.periodMismatch(from, to);
                            break;
                        case DAY:
                            result = Integer.valueOf($this$convertPeriodCount * 7);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                case YEAR:
                    switch (to) {
                        case MONTH:
                            result = Integer.valueOf($this$convertPeriodCount * 12);
                            break;
                        case WEEK:
                            result = Double.valueOf(((double) $this$convertPeriodCount) * 52.1786D);
                            break;
                        case YEAR:
                            result = BillingConversionsKt.periodMismatch(from, to);
                            break;
                        case DAY:
                            result = Double.valueOf(((double) $this$convertPeriodCount) * 365.25D);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                case DAY:
                    throw new IllegalStateException("You can't convert the smallest period [" + $this$convertPeriodCount + "] from [" + from + "] to [" + to + "]");
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return ((Number) result).doubleValue();
    }

    /**
     * Declared to return double only so it can stand in a switch arm that expects a value; it
     * always throws.
     */
    private static final double periodMismatch(Period from, Period to) {
        throw new IllegalStateException("[" + from + "] should be bigger than [" + to + ']');
    }

    /**
     * True when the offer's first phase costs 0 micros; an empty phase list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private static final boolean hasFreePricingPhase(ProductDetails.PricingPhases $this$hasFreePricingPhase) {
        ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) $this$hasFreePricingPhase.getPricingPhaseList().get(0);
        Intrinsics.checkNotNullExpressionValue(firstPhase, "pricingPhaseList[0]");
        return isFreePricingPhase(firstPhase);
    }

    /**
     * Takes the first of the purchase's product ids and ignores the rest; CollectionsKt.first
     * throws NoSuchElementException when the list is empty.
     */
    public static final String getFirstProductId(Purchase $this$product) {
        Intrinsics.checkNotNullParameter($this$product, "<this>");
        List products = $this$product.getProducts();
        Intrinsics.checkNotNullExpressionValue(products, "this.products");
        return (String) CollectionsKt.first(products);
    }

    private static final boolean isFreePricingPhase(ProductDetails.PricingPhase $this$isFreePricingPhase) {
        return $this$isFreePricingPhase.getPriceAmountMicros() == 0L;
    }

    /**
     * Maps a unit letter in either case to a Period; any other character throws
     * IllegalStateException.
     */
    private static final Period parsePeriodUnit(char c) {
        Period period;
        switch (Character.toLowerCase(c)) {
            case 'd': {
                period = Period.DAY;
                break;
            }
            case 'w': {
                period = Period.WEEK;
                break;
            }
            case 'm': {
                period = Period.MONTH;
                break;
            }
            case 'y': {
                period = Period.YEAR;
                break;
            }
            default: {
                throw new IllegalStateException("Unexpected period: [" + c + ']');
            }
        }

        return period;
    }

    public static final IapProductDetails toIapProductDetails(ProductDetails $this$toIapProductDetails) {
        Intrinsics.checkNotNullParameter($this$toIapProductDetails, "<this>");

        // The whole conversion sits in one try, so any failure (a null offer list, missing phases,
        // an unknown unit) is rethrown as IllegalStateException carrying the cause and the
        // ProductDetails text.
        try {
            List offers = $this$toIapProductDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails offer;
            if (offers != null) {
                // Only the first offer is used; a null offer list leaves offer null, and
                // checkNotNull then throws into the catch below.
                offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
            } else {
                offer = null;
            }
            Intrinsics.checkNotNull(offer);
            List pricingPhaseList = offer.getPricingPhases().getPricingPhaseList();
            Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "offer.pricingPhases.pricingPhaseList");
            Availability free;

            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();

            Intrinsics.checkNotNullExpressionValue(pricingPhases, "offer.pricingPhases");
            // A free first phase becomes Availability.Available with its parsed length; for
            // example, a free P1W phase gives 1 WEEK.
            if (hasFreePricingPhase(pricingPhases)) {
                ProductDetails.PricingPhase freePhase = (ProductDetails.PricingPhase) pricingPhaseList.get(0);
                Intrinsics.checkNotNullExpressionValue(freePhase, "pricingPhases[0]");
                IapTime freeTime = parseBillingPeriod(freePhase);
                free = new Availability.Available(freeTime.getValue(), freeTime.getPeriod());
            } else {
                free = Availability.Unavailable.instance;
            }

            IapPrice trailing;
            // The phase count decides the trailing phase. With three phases (say free P1W, 0.99
            // for P1M, 4.99 for P1M), it is the middle one. With two, it is the first, unless that
            // phase is free and already reported through free. With one phase or more than three,
            // there is none.
            switch (pricingPhaseList.size()) {
                case 2: {
                    ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) pricingPhaseList.get(0);
                    Intrinsics.checkNotNullExpressionValue(firstPhase, "pricingPhases[0]");
                    if (isFreePricingPhase(firstPhase)) {
                        trailing = IapPrice.Unavailable.instance;
                        break;
                    }

                    // Prices arrive in micros, so 990000 becomes 0.99.
                    double trailingPrice = (double) ((ProductDetails.PricingPhase) pricingPhaseList.get(0)).getPriceAmountMicros() / (double) 1000000;
                    ProductDetails.PricingPhase trailingPhase = (ProductDetails.PricingPhase) pricingPhaseList.get(0);
                    Intrinsics.checkNotNullExpressionValue(trailingPhase, "pricingPhases[0]");
                    IapTime time = parseBillingPeriod(trailingPhase);
                    trailing = new IapPrice.Available(trailingPrice, time);
                    break;
                }

                case 3: {
                    double trailingPrice = ((double) ((ProductDetails.PricingPhase) pricingPhaseList.get(1)).getPriceAmountMicros()) / (double) 1000000;
                    ProductDetails.PricingPhase trailingPhase = (ProductDetails.PricingPhase) pricingPhaseList.get(1);
                    Intrinsics.checkNotNullExpressionValue(trailingPhase, "pricingPhases[1]");
                    IapTime time = parseBillingPeriod(trailingPhase);
                    trailing = new IapPrice.Available(trailingPrice, time);
                    break;
                }

                default:
                    trailing = IapPrice.Unavailable.instance;
            }

            // The last phase is taken as the recurring charge and gives the result its price,
            // currency and subscription period.
            ProductDetails.PricingPhase billingPhase = (ProductDetails.PricingPhase) CollectionsKt.last(pricingPhaseList);
            Intrinsics.checkNotNullExpressionValue(billingPhase, "billingPhase");
            Period period = parseBillingPeriod(billingPhase).getPeriod();
            SubscriptionPeriod recurring;
            switch (period) {
                case MONTH:
                    recurring = SubscriptionPeriod.MONTH;
                    break;

                case WEEK:
                    recurring = SubscriptionPeriod.WEEK;
                    break;

                case YEAR:
                    recurring = SubscriptionPeriod.YEAR;
                    break;

                // A recurring length measured in days has no SubscriptionPeriod counterpart, so it
                // fails with the offer rendered by formatOffer.
                default: {
                    String offerText = BillingExtensionsKt.formatOffer(offer);
                    throw new IllegalStateException("Unexpected period " + period + " from offer: [" + offerText + ']');
                }
            }

            String id = $this$toIapProductDetails.getProductId();
            Intrinsics.checkNotNullExpressionValue(id, "productId");
            double price = (double) billingPhase.getPriceAmountMicros() / (double) 1000000;
            String currency = billingPhase.getPriceCurrencyCode();
            Intrinsics.checkNotNullExpressionValue(currency, "billingPhase.priceCurrencyCode");
            return new IapProductDetails(id, price, currency, recurring, free, trailing);
        } catch (Throwable error) {
            throw new IllegalStateException("toIapProductDetails failed [" + error.getClass().getName() + ": (" + error.getMessage() + ")], data: [" + $this$toIapProductDetails + ']', error);
        }
    }

    /**
     * Builds an IapPurchase from the first product id, the purchase token, the auto-renewing flag
     * and the purchase time.
     */
    public static final IapPurchase toIapPurchase(Purchase $this$toIapPurchase) {
        Intrinsics.checkNotNullParameter($this$toIapPurchase, "<this>");
        String productId = getFirstProductId($this$toIapPurchase);
        Intrinsics.checkNotNullExpressionValue(productId, "product");
        String token = $this$toIapPurchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(token, "purchaseToken");
        return new IapPurchase(productId, token, $this$toIapPurchase.isAutoRenewing(), $this$toIapPurchase.getPurchaseTime());
    }

    /**
     * Reads an ISO 8601 billing period such as P1M or P1Y2M. It drops the leading P, lowercases
     * the rest, and lets the regex cut it into number-plus-unit pieces that each end in d, w, m or
     * y.
     */
    private static final IapTime parseBillingPeriod(ProductDetails.PricingPhase $this$parseBillingPeriod) {
        String previous = $this$parseBillingPeriod.getBillingPeriod();
        Intrinsics.checkNotNullExpressionValue(previous, "billingPeriod");
        String withoutPrefix = previous.substring(1);
        Intrinsics.checkNotNullExpressionValue(withoutPrefix, "this as java.lang.String).substring(startIndex)");
        Regex regex = new Regex("\\d+[dwmy]");
        String lowerCased = withoutPrefix.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        List values = SequencesKt.toList(SequencesKt.map(regex.findAll(lowerCased, 0), MatchValueGetter.INSTANCE));
        IapTime time;
        // A single piece keeps its own unit: P3M yields a count of 3 in MONTH, before the
        // recurrence multiplier is applied.
        if (values.size() == 1) {
            previous = (String) CollectionsKt.first(values);
            char c = StringsKt.last((CharSequence) previous);
            Period period = parsePeriodUnit(c);
            String countText = previous.substring(0, StringsKt.getLastIndex((CharSequence) previous));
            Intrinsics.checkNotNullExpressionValue(countText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            int count = applyRecurrenceCount($this$parseBillingPeriod, Integer.parseInt(countText));
            time = new IapTime(count, period);
        } else {
            // Several units: express the total in the smallest one
            Iterable valueIterable = (Iterable) values;
            Iterator iterator = valueIterable.iterator();
            // A period with no number-unit piece at all ends here with NoSuchElementException.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // A linear scan keeps the lowest unit in Period's ordering, which convertPeriodCount
            // accepts as a target for every other piece.
            Period smallestPeriod = parsePeriodUnit(StringsKt.last((CharSequence) iterator.next()));
            while (iterator.hasNext()) {
                Period candidate = parsePeriodUnit(StringsKt.last((CharSequence) iterator.next()));
                if (smallestPeriod.compareTo(candidate) > 0) {
                    smallestPeriod = candidate;
                }
            }

            // Each piece is converted into the smallest unit and summed. P1Y2M gives 1*12 + 2 = 14
            // months, and P1Y1W gives 52.1786 + 1 = 53.1786, which the int cast below truncates to
            // 53 weeks.
            double totalCount = 0.0D;
            for (String it : (Iterable<String>) valueIterable) {
                String countText = it.substring(0, StringsKt.getLastIndex((CharSequence) it));
                Intrinsics.checkNotNullExpressionValue(countText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                totalCount += convertPeriodCount(Integer.parseInt(countText), parsePeriodUnit(StringsKt.last((CharSequence) it)),
                        smallestPeriod);
            }

            int count = applyRecurrenceCount($this$parseBillingPeriod, (int) totalCount);
            time = new IapTime(count, smallestPeriod);
        }

        return time;
    }

    // Recurrence mode 2 repeats the period for a fixed number of billing cycles
    private static final int applyRecurrenceCount(ProductDetails.PricingPhase $this$applyRecurrenceCount, int value) {
        int result;
        // Scales the parsed length by the number of billing cycles; for example, P1M with 3 cycles
        // gives 3. Any other mode keeps the length of one period.
        if ($this$applyRecurrenceCount.getRecurrenceMode() == 2) {
            result = value * $this$applyRecurrenceCount.getBillingCycleCount();
        } else {
            result = value;
        }

        return result;
    }
}
