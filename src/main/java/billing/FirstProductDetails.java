/*
 * Maps the product-details list from a lookup to its first entry, for use in Single.map. An empty
 * list throws a RuntimeException naming the product, which map delivers as the Single's error, and
 * any further entries are ignored.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FirstProductDetails implements Function {
   final String productId;

   FirstProductDetails(String productId) {
      this.productId = productId;
   }

   public final ProductDetails firstProductDetails(List it) {
      Intrinsics.checkNotNullParameter(it, "it");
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
