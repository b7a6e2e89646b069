package app.services;

import app.billing.BillingMarker;

import io.reactivex.Single;

/**
 * State of the price model: only a loaded model carries prices.
 */
public abstract class PriceModel {
    private PriceModel() {
    }

    public static final class Loaded extends PriceModel {
        private final Single<BillingMarker> prices;

        public Loaded(Single<BillingMarker> prices) {
            this.prices = prices;
        }

        public Single<BillingMarker> getPrices() {
            return prices;
        }
    }
}
