package billing;

import com.android.billingclient.api.ProductDetails;

import ge.g_2;

import java.util.List;

import qf.n_2;

/**
 * Maps a product-details list to its first element, failing when the list is empty so that missing
 * products show up as errors.
 */
final class FirstProductDetails implements g_2 {
   final String productId;

   FirstProductDetails(String productId) {
      this.productId = productId;
   }

   public final ProductDetails firstProductDetails(List it) {
      n_2.f(it, "it");
      if (!it.isEmpty()) {
         return (ProductDetails)it.get(0);
      } else {
         throw new RuntimeException("Product " + this.productId + " not found");
      }
   }

   @Override
   public Object apply(Object p0) {
      return this.firstProductDetails((List)p0);
   }
}
