/*
 * Dagger factory for BillingAnalytics, which has no dependencies. One shared factory lives in a
 * lazily loaded holder class, while get still builds a fresh BillingAnalytics each time.
 */
package app.billing5;

import dagger.internal.Factory;

public final class BillingAnalyticsFactory implements Factory<BillingAnalytics> {
    private static abstract class Holder {
        private static final BillingAnalyticsFactory INSTANCE = new BillingAnalyticsFactory();
    }

    public static BillingAnalyticsFactory create() {
        return Holder.INSTANCE;
    }

    public static BillingAnalytics newInstance() {
        return new BillingAnalytics();
    }

    @Override
    public BillingAnalytics get() {
        return newInstance();
    }
}
