/*
 * Builds the billing library's Config from a fixed key string, a standard-mode client setup and a
 * PricingRepository backed by the injected settings.
 */
package app.billing5;

import app.iap.BillingClientConfig;
import app.iap.BillingMode;
import app.iap.Config;
import kotlin.Checks;
import app.timing.SettingsRepository;

public final class BillingModule {
    private final SettingsRepository config;

    public BillingModule(SettingsRepository config) {
        Checks.checkParameter(config, "config");
        this.config = config;
    }

    
    /**
     * Every call makes a new PricingRepository, so its prices model is not shared between Config
     * instances.
     */
    public final Config provideBillingClient() {
        return new Config(
                "YOUR_BASE64_PUBLIC_KEY",
                new BillingClientConfig(true, BillingMode.Standard.INSTANCE),
                new PricingRepository(config));
    }
}
