/*
 * Transform that formatProductDetails passes to joinToString: formatOffer renders each
 * subscription offer, and a leading newline puts each offer on its own line. One shared INSTANCE
 * is used because the transform holds no state.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OfferFormatter extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final OfferFormatter INSTANCE = new OfferFormatter();

   OfferFormatter() {
      super(1);
   }

   public final CharSequence formatOfferItem(ProductDetails.SubscriptionOfferDetails it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      return "\n" + BillingExtensionsKt.formatOffer(it);
   }

   @Override
   public Object invoke(Object p0) {
      return this.formatOfferItem((ProductDetails.SubscriptionOfferDetails)p0);
   }
}
