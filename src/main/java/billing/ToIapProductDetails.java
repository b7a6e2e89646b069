/*
 * Single.map function used by querySku: it logs the full product details at debug level and
 * converts the billing library's ProductDetails into the app's IapProductDetails. The shared
 * INSTANCE holds no state.
 */
package billing;

import timber.log.Timber;

import app.billing.IapProductDetails;

import com.android.billingclient.api.ProductDetails;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ToIapProductDetails implements Function {
   public static final ToIapProductDetails INSTANCE;

   public final IapProductDetails toIapProductDetails(ProductDetails it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.d("IapBilling.GoogleCore getProductDetails " + BillingExtensionsKt.formatProductDetails(it));
      return BillingConversionsKt.toIapProductDetails(it);
   }

   static {
      INSTANCE = new ToIapProductDetails();
   }

   @Override
   public Object apply(Object p0) {
      return this.toIapProductDetails((ProductDetails)p0);
   }
}
