/*
 * Lists the one-time store products, each holding a store id and a default price value. At class
 * load they are indexed by id for ofId, and also kept in declaration order for listAll.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.model.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PurchaseProduct {
    PREMIUM("il.co.dorvinor.callrecorder.yoni.premium", 4.99),
    PREMIUM_PACK_0("il.co.dorvinor.callrecorder.yoni.premium.pack0", 2.99),
    PREMIUM_PACK_1("il.co.dorvinor.callrecorder.yoni.premium.pack1", 3.99),
    PREMIUM_PACK_2("il.co.dorvinor.callrecorder.yoni.premium.pack2", 1.99),
    PREMIUM_PACK_3("il.co.dorvinor.callrecorder.yoni.premium.pack3", 2.99),
    PREMIUM_PACK_4("il.co.dorvinor.callrecorder.yoni.premium.pack4", 3.99),
    PREMIUM_PACK_5("il.co.dorvinor.callrecorder.yoni.premium.pack5", 4.99),
    PREMIUM_PACK_6("il.co.dorvinor.callrecorder.yoni.premium.pack6", 5.99),
    PREMIUM_PACK_7("il.co.dorvinor.callrecorder.yoni.premium.pack7", 6.99),
    PREMIUM_PACK_8("il.co.dorvinor.callrecorder.yoni.premium.pack8", 7.99),
    PREMIUM_PACK_9("il.co.dorvinor.callrecorder.yoni.premium.pack9", 8.49),
    PREMIUM_PACK_10("il.co.dorvinor.callrecorder.yoni.premium.pack10", 9.99),;

    /**
     * Built from values() in the static block below, so ids must be distinct. If two constants
     * shared an id, the later one would replace the earlier and ofId would never return the first.
     */
    private static Map<String, PurchaseProduct> map = new HashMap<>();
    private static List<PurchaseProduct> PURCHASES_ALL = new ArrayList<>();

    static {
        for (PurchaseProduct product : PurchaseProduct.values()) {
            map.put(product.getId(), product);
            PURCHASES_ALL.add(product);
        }
    }

    private final String purchaseId;
    /**
     * These values are not unique: PREMIUM_PACK_0 and PREMIUM_PACK_3 both hold 2.99, so products
     * have to be found by id rather than by this number.
     */
    private final double defValue;

    PurchaseProduct(String purchaseId, double defValue) {
        this.purchaseId = purchaseId;
        this.defValue = defValue;
    }

    public static List<PurchaseProduct> listAll() {
        return PURCHASES_ALL;
    }

    /**
     * Returns null when no constant has this id, including for a null id.
     */
    public static PurchaseProduct ofId(String id) {
        return map.get(id);
    }

    public double getDefValue() {
        return defValue;
    }

    public String getId() {
        return purchaseId;
    }

    @Override
    public String toString() {
        // Gives, for example, "[PREMIUM:il.co.dorvinor.callrecorder.yoni.premium]".
        return String.format("[%s:%s]", this.name(), purchaseId);
    }
}
