/*
 * Builds log text for Play Billing product details and decides whether a purchase is complete.
 * formatProductDetails nests the other formatters: OfferFormatter passes each subscription offer
 * to formatOffer, and formatOffer renders that offer's pricing phases through formatPricingPhases
 * and PricingPhaseFormatter into formatPricingPhase. These methods only read their arguments and
 * keep no state.
 */
package billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BillingExtensionsKt {
   public static final boolean isPurchased(Purchase purchase) {
      return isPurchasedState(purchase);
   }

   private static final boolean isPurchasedState(Purchase purchase) {
      // Play Billing's Purchase.PurchaseState.PURCHASED is 1, so pending and unspecified purchases
      // give false.
      return purchase.getPurchaseState() == 1;
   }

   public static final String formatPricingPhase(ProductDetails.PricingPhase phase) {
      Intrinsics.checkNotNullParameter(phase, "<this>");
      // Example: a phase with cycle count 1, period P1M, price 1990000 micros in USD and
      // recurrence mode 2 gives "PricingPhase: CycleCount [1] period [P1M] formatted [...] price
      // [1990000] currency [USD] recurrenceMode [2]".
      return "PricingPhase: CycleCount [" + phase.getBillingCycleCount() + "] period [" + phase.getBillingPeriod() + "] formatted [" + phase.getFormattedPrice() + "] price [" + phase.getPriceAmountMicros() + "] currency [" + phase.getPriceCurrencyCode() + "] recurrenceMode [" + phase.getRecurrenceMode() + ']';
   }

   public static final String formatPricingPhases(ProductDetails.PricingPhases phases) {
      Intrinsics.checkNotNullParameter(phases, "<this>");
      int size = phases.getPricingPhaseList().size();
      List pricingPhaseList = phases.getPricingPhaseList();
      Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "pricingPhaseList");
      // The separator is empty and the limit is -1, so every phase is joined with nothing between.
      // The line breaks come from PricingPhaseFormatter, and two phases give "[2]:
      // \n(...)\n(...)\n".
      return "[" + size + "]: \n" + CollectionsKt.joinToString((Iterable)pricingPhaseList, "", "", "", -1, "...", PricingPhaseFormatter.INSTANCE);
   }

   public static final String formatOffer(ProductDetails.SubscriptionOfferDetails offer) {
      Intrinsics.checkNotNullParameter(offer, "<this>");
      String token = offer.getOfferToken();
      ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
      Intrinsics.checkNotNullExpressionValue(pricingPhases, "pricingPhases");
      String prices = formatPricingPhases(pricingPhases);
      List offerTags = offer.getOfferTags();
      Intrinsics.checkNotNullExpressionValue(offerTags, "offerTags");
      // Tags are joined with ", " and no transform, so each tag's own text is used.
      return "OfferDetails: token [" + token + "] \nprices " + prices + "tags ["
            + CollectionsKt.joinToString((Iterable)offerTags, ", ", "", "", -1, "...", null) + "]}]\n";
   }

   public static final String formatProductDetails(ProductDetails details) {
      Intrinsics.checkNotNullParameter(details, "<this>");
      String productId = details.getProductId();
      String productType = details.getProductType();
      List offers = details.getSubscriptionOfferDetails();
      // Products without subscription offers return a null list, and string concatenation then
      // prints "null" inside the offers brackets.
      return "\n" + '[' + productId + "] type: [" + productType + "] offers: [" + (offers != null ? CollectionsKt.joinToString((Iterable)offers, "", "", "", -1, "...", OfferFormatter.INSTANCE) : null) + "] " + '\n' + "name [" + details.getName() + "] title [" + details.getTitle() + "] description [" + details.getDescription() + "] oneTime [" + details.getOneTimePurchaseOfferDetails() + ']';
   }
}
