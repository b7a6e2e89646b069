/*
 * Observable.map function used by getPurchasesFlow that turns the stored map of Purchase objects
 * into a new map of IapPurchase values under the same product-id keys.
 */
package billing;

import com.android.billingclient.api.Purchase;

import kotlin.collections.MapsKt;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

final class ToIapPurchaseMap implements Function {
   public static final ToIapPurchaseMap INSTANCE;

   public final Map toIapPurchaseMap(Map map) {
      Intrinsics.checkNotNullParameter(map, "map");
      // mapCapacity sizes the LinkedHashMap so every entry fits without rehashing, and the source
      // map's insertion order is kept.
      Map result = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         result.put(entry.getKey(), BillingConversionsKt.toIapPurchase((Purchase)entry.getValue()));
      }

      return result;
   }

   static {
      INSTANCE = new ToIapPurchaseMap();
   }

   @Override
   public Object apply(Object p0) {
      return this.toIapPurchaseMap((Map)p0);
   }
}
