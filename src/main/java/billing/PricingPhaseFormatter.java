package billing;

import com.android.billingclient.api.ProductDetails;

import qf.n_2;
import qf.o_2;

/**
 * Formats one pricing phase wrapped in parentheses with a newline after it, for example
 * "(PricingPhase: ...)" followed by a line break.
 */
final class PricingPhaseFormatter extends o_2 implements pf.l_2 {
   public static final PricingPhaseFormatter INSTANCE;

   PricingPhaseFormatter() {
      super(1);
   }

   public final CharSequence formatPricingPhaseItem(ProductDetails.PricingPhase it) {
      n_2.e(it, "it");
      return "(" + BillingExtensionsKt.formatPricingPhase(it) + ")\n";
   }

   static {
      INSTANCE = new PricingPhaseFormatter();
   }

   @Override
   public Object invoke(Object p0) {
      return this.formatPricingPhaseItem((ProductDetails.PricingPhase)p0);
   }
}
