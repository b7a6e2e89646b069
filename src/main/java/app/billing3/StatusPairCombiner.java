package app.billing3;

import app.billing.IapProduct;
import app.billing.SubsInfoSet;

import cf.m_2;

import ge.b_2;

/**
 * Pairs subscription info with the product so the filter can look up that product's status.
 */
final class StatusPairCombiner implements b_2 {
    public static final StatusPairCombiner INSTANCE;

    public final m_2 combine(SubsInfoSet p0, IapProduct p1) {
        return new m_2(p0, p1);
    }

    public Object apply(Object p0, Object p1) {
        return combine((SubsInfoSet)p0, (IapProduct)p1);
    }

    private StatusPairCombiner() {
    }

    static {
        StatusPairCombiner instance = new StatusPairCombiner();
        INSTANCE = instance;
    }
}
