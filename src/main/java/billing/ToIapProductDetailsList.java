/*
 * Single.map function used by querySkus that converts each ProductDetails into IapProductDetails,
 * keeping the list order; unlike ToIapProductDetails, it does not log.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ToIapProductDetailsList implements Function {
   public static final ToIapProductDetailsList INSTANCE;

   public final List toIapProductDetailsList(List list) {
      Intrinsics.checkNotNullParameter(list, "list");
      Iterable detailsItems = (Iterable)list;
      // collectionSizeOrDefault uses the list's size as the initial capacity, so the result list
      // never has to grow, and an empty list yields an empty result.
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(detailsItems, 10));
      for (ProductDetails details : (Iterable<ProductDetails>)detailsItems) {
         result.add(BillingConversionsKt.toIapProductDetails(details));
      }

      return result;
   }

   static {
      INSTANCE = new ToIapProductDetailsList();
   }

   @Override
   public Object apply(Object p0) {
      return this.toIapProductDetailsList((List)p0);
   }
}
