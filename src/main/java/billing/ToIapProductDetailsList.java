package billing;

import com.android.billingclient.api.ProductDetails;

import ef.o_2;

import ge.g_2;

import java.util.ArrayList;
import java.util.List;

import qf.n_2;

/**
 * Converts every element and keeps the order. The list is presized with a default of 10 for
 * iterables whose size is unknown.
 */
final class ToIapProductDetailsList implements g_2 {
   public static final ToIapProductDetailsList INSTANCE;

   public final List toIapProductDetailsList(List list) {
      n_2.f(list, "list");
      Iterable detailsItems = (Iterable)list;
      ArrayList result = new ArrayList(o_2.t(detailsItems, 10));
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
