package billing;

import com.android.billingclient.api.Purchase;

import ef.g0_2;

import ge.g_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import qf.n_2;

/**
 * Builds a new map instead of changing the relay's own map, which is still mutated later.
 * Insertion order is kept.
 */
final class ToIapPurchaseMap implements g_2 {
   public static final ToIapPurchaseMap INSTANCE;

   public final Map toIapPurchaseMap(Map map) {
      n_2.f(map, "map");
      Map result = new LinkedHashMap(g0_2.e(map.size()));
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
