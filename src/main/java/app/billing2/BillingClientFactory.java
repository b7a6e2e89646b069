/*
 * Builds the BillingManager that the app uses. The one shared instance checks all four arguments
 * for null and then always returns a GoogleIapBilling. That object is wired with the config's
 * options, the listener and the crash reporter.
 */
package app.billing2;

import android.content.Context;

import billing.GoogleIapBilling;

import app.services.Config;
import app.services.Crashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class BillingClientFactory {
    
    /**
     * The only instance, since the constructor is private.
     */
    public final static BillingClientFactory instance = new BillingClientFactory();

    private BillingClientFactory() {
    }

    public final BillingManager createManager(Context context,
                                              Config config,
                                              BillingListener listener,
                                              Crashlytics crashlytics) {
        // Each check throws an exception naming the parameter when its argument is null, before
        // any billing object is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");

        config.getProvider().getId();
        return new GoogleIapBilling(context, config.getOptions(), listener, crashlytics);
    }
}
