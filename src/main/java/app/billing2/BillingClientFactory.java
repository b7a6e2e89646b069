package app.billing2;

import android.content.Context;

import billing.GoogleIapBilling;

import config.Config;
import config.Crashlytics;

import util.Checks;

public final class BillingClientFactory {
    
    public final static BillingClientFactory instance = new BillingClientFactory();

    private BillingClientFactory() {
    }

    /**
     * Every argument is checked first, so a null fails here and never reaches the billing client.
     */
    public final BillingManager createManager(Context context,
                                              Config config,
                                              BillingListener listener,
                                              Crashlytics crashlytics) {
        Checks.checkNotNull(context, "context");
        Checks.checkNotNull(config, "config");
        Checks.checkNotNull(listener, "listener");
        Checks.checkNotNull(crashlytics, "crashlytics");

        // The provider id is read but not used; only a GoogleIapBilling is ever built, whatever
        // the provider.
        config.getProvider().getId();
        return new GoogleIapBilling(context, config.getOptions(), listener, crashlytics);
    }
}
