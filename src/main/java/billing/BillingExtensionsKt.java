package billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import ef.o_2;

import java.util.List;

import qf.n_2;

/**
 * Helpers for purchase state and for debug strings of product details. Only state value 1 counts
 * as purchased.
 */
public abstract class BillingExtensionsKt {
   public static final boolean isPurchased(Purchase purchase) {
      return isPurchasedState(purchase);
   }

   private static final boolean isPurchasedState(Purchase purchase) {
      return purchase.getPurchaseState() == 1;
   }

   public static final String formatPricingPhase(ProductDetails.PricingPhase phase) {
      n_2.f(phase, "<this>");
      return "PricingPhase: CycleCount [" + phase.getBillingCycleCount() + "] period [" + phase.getBillingPeriod() + "] formatted [" + phase.getFormattedPrice() + "] price [" + phase.getPriceAmountMicros() + "] currency [" + phase.getPriceCurrencyCode() + "] recurrenceMode [" + phase.getRecurrenceMode() + ']';
   }

   public static final String formatPricingPhases(ProductDetails.PricingPhases phases) {
      n_2.f(phases, "<this>");
      int size = phases.getPricingPhaseList().size();
      List pricingPhaseList = phases.getPricingPhaseList();
      n_2.e(pricingPhaseList, "pricingPhaseList");
      // Items are joined with no separator, because each item already ends in a newline.
      return "[" + size + "]: \n" + o_2.L((Iterable)pricingPhaseList, "", null, null, 0, null, PricingPhaseFormatter.INSTANCE, 30, null);
   }

   public static final String formatOffer(ProductDetails.SubscriptionOfferDetails offer) {
      n_2.f(offer, "<this>");
      String token = offer.getOfferToken();
      ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
      n_2.e(pricingPhases, "pricingPhases");
      String prices = formatPricingPhases(pricingPhases);
      List offerTags = offer.getOfferTags();
      n_2.e(offerTags, "offerTags");
      // The closing "]}]" is part of the log text as written.
      return "OfferDetails: token [" + token + "] \nprices " + prices + "tags ["
            + o_2.L((Iterable)offerTags, null, null, null, 0, null, null, 63, null) + "]}]\n";
   }

   public static final String formatProductDetails(ProductDetails details) {
      n_2.f(details, "<this>");
      String productId = details.getProductId();
      String productType = details.getProductType();
      List offers = details.getSubscriptionOfferDetails();
      // Products that are not subscriptions have null offers, and this prints as "null".
      return "\n" + '[' + productId + "] type: [" + productType + "] offers: [" + (offers != null ? o_2.L((Iterable)offers, "", null, null, 0, null, OfferFormatter.INSTANCE, 30, null) : null) + "] " + '\n' + "name [" + details.getName() + "] title [" + details.getTitle() + "] description [" + details.getDescription() + "] oneTime [" + details.getOneTimePurchaseOfferDetails() + ']';
   }
}
