package billing;

import app.billing.IapProductDetails;

import com.android.billingclient.api.ProductDetails;

import ge.g_2;

import qf.n_2;

/**
 * Logs the full details of a product before converting it. It is a shared singleton with no state.
 */
final class ToIapProductDetails implements g_2 {
   public static final ToIapProductDetails INSTANCE;

   public final IapProductDetails toIapProductDetails(ProductDetails it) {
      n_2.f(it, "it");
      lh.a_2.a.a("IapBilling.GoogleCore getProductDetails " + BillingExtensionsKt.formatProductDetails(it));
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
