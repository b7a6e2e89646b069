package app.billing3;

import app.billing.IapProduct;

import cf.m_2;

import ge.b_2;

/**
 * Pairs the product with the current premium flag so PurchaseFlow gets both in one value.
 */
final class PremiumPairCombiner implements b_2 {
    public static final PremiumPairCombiner INSTANCE;

    public final m_2 combine(IapProduct p0, boolean p1) {
        return new m_2(p0, p1);
    }

    public Object apply(Object p0, Object p1) {
        return combine((IapProduct)p0, ((Boolean)p1).booleanValue());
    }

    private PremiumPairCombiner() {
    }

    static {
        PremiumPairCombiner instance = new PremiumPairCombiner();
        INSTANCE = instance;
    }
}
