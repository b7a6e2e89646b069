package configs;

import app.billing.BillingMarker;
import app.billing.SubscriptionPeriod;
import app.packages.AcrSubPackages;
import app.services.Config;
import app.services.PriceModel;

import io.reactivex.Single;

import providers.ConfigSource;

/**
 * Billing configuration handed to the billing library: Play billing with the app's licence key,
 * no premium override, and prices read once the remote config is in (the in-app defaults when it
 * does not answer in time).
 */
public final class BillingConfig implements Config {
    private static final String PROVIDER_ID = "google_play";
    private static final String LICENSE_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final long CONFIG_WAIT_MS = 4000L;
    /**
     * The monthly subscription of the app's product list (SubProduct.SUB_MONTH_3).
     */
    private static final DefaultProduct MONTHLY = new DefaultProduct("acr.premium.sub", SubscriptionPeriod.MONTH, 3, 2.99);
    /**
     * The yearly subscription that every paywall type offers beside the monthly one (SUB_MULTI_YEAR).
     */
    private static final DefaultProduct YEARLY = new DefaultProduct("acr.premium.sub.year", SubscriptionPeriod.YEAR, 0, 19.99);

    private final ConfigSource source;

    public BillingConfig(ConfigSource source) {
        this.source = source;
    }

    @Override
    public Provider getProvider() {
        return () -> PROVIDER_ID;
    }

    @Override
    public String getOptions() {
        return LICENSE_KEY;
    }

    @Override
    public Flags getFlags() {
        return () -> false;
    }

    @Override
    public PriceConfig getPriceConfig() {
        return new PriceConfig() {
            @Override
            public Single<PriceModel> getPriceModel() {
                return source.awaitConfig(CONFIG_WAIT_MS)
                        .onErrorComplete()
                        .toSingle(() -> new PriceModel.Loaded(Single.just(getDefaultPrices())));
            }

            @Override
            public BillingMarker getDefaultPrices() {
                return new AcrSubPackages(MONTHLY, YEARLY);
            }
        };
    }
}
