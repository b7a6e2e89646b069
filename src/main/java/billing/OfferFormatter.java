package billing;

import com.android.billingclient.api.ProductDetails;

import qf.n_2;
import qf.o_2;

/**
 * Formats one offer for joining. A leading newline puts each offer on a line of its own.
 */
final class OfferFormatter extends o_2 implements pf.l_2 {
   public static final OfferFormatter INSTANCE = new OfferFormatter();

   OfferFormatter() {
      super(1);
   }

   public final CharSequence formatOfferItem(ProductDetails.SubscriptionOfferDetails it) {
      n_2.e(it, "it");
      return "\n" + BillingExtensionsKt.formatOffer(it);
   }

   @Override
   public Object invoke(Object p0) {
      return this.formatOfferItem((ProductDetails.SubscriptionOfferDetails)p0);
   }
}
