/*
 * Transform that formatPricingPhases passes to joinToString: each phase's text from
 * formatPricingPhase is wrapped in parentheses and ends with a newline. Because that join uses an
 * empty separator, each phase ends up on its own line. The stateless INSTANCE is created in the
 * static initializer.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PricingPhaseFormatter extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final PricingPhaseFormatter INSTANCE;

   PricingPhaseFormatter() {
      super(1);
   }

   public final CharSequence formatPricingPhaseItem(ProductDetails.PricingPhase it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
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
