package app.services;

import app.billing.BillingMarker;

import io.reactivex.Single;

/**
 * Billing configuration: store provider, licence key (options), feature flags and prices.
 */
public interface Config {
    Provider getProvider();

    /** The store's licence (public) key used to verify purchases. */
    String getOptions();

    Flags getFlags();

    PriceConfig getPriceConfig();

    interface Provider {
        String getId();
    }

    interface Flags {
        /** Premium granted by configuration, without a purchase. */
        boolean isPremiumEnabled();
    }

    interface PriceConfig {
        Single<PriceModel> getPriceModel();

        /** The products offered when no prices could be loaded. */
        BillingMarker getDefaultPrices();
    }
}
