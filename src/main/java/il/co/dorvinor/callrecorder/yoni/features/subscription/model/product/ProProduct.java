/*
 * Wraps every one-time purchase and every subscription in one type tagged with its kind, so
 * callers can walk both catalogues as a single list. asPurchase or asSub then casts back according
 * to that tag.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.model.product;

import java.util.ArrayList;
import java.util.List;

public class ProProduct {

    public static enum Type {
        SUB,
        PURCHASE
    }

    /**
     * Filled once at class load, with all purchase products first in declaration order and then
     * all subscriptions. listAll returns this same list, so any change a caller makes is seen by
     * every later caller.
     */
    private static List<ProProduct> PRODUCTS_ALL = new ArrayList<>();

    static {
        for (PurchaseProduct purchaseProduct : PurchaseProduct.listAll()) {
            PRODUCTS_ALL.add(new ProProduct(purchaseProduct, Type.PURCHASE));
        }
        for (SubProduct subProduct : SubProduct.listAll()) {
            PRODUCTS_ALL.add(new ProProduct(subProduct, Type.SUB));
        }
    }

    public final Object product;
    public final Type type;

    public ProProduct(Object product, Type type) {
        this.product = product;
        this.type = type;
    }

    public static List<ProProduct> listAll() {
        return PRODUCTS_ALL;
    }

    /**
     * Throws ClassCastException unless type is PURCHASE, so check type first.
     */
    public PurchaseProduct asPurchase() {
        return (PurchaseProduct) product;
    }

    public SubProduct asSub() {
        return (SubProduct) product;
    }
}
