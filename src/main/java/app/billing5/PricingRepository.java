/*
 * Supplies the subscription prices the billing screens show. The constructor wires a LazyValue
 * whose callback polls the SettingsRepository and ends the chain with a fallback built from
 * getFallbackPrices; getPricesModel reads that value. getFallbackPrices picks the monthly product
 * from the current consent mode and pairs it with a fixed yearly product. It logs a remote-prices
 * event unless the mode is FALLBACK.
 */
package app.billing5;

import app.billing.BillingMarker;
import app.core.LazyValue;
import app.core.LazyValues;
import app.functions.Callback;
import app.iap.PricesState;
import app.iap.PricingSource;
import app.mode.IapScreenType;
import app.products.SubscriptionPrices;
import app.products.SubscriptionProduct;
import app.reactive.ScreenState;
import kotlin.Checks;
import app.timing.SettingsRepository;
import app.tracking.EventTracker;
import kotlin.NoWhenBranchMatchedException;

public final class PricingRepository implements PricingSource {
    private final SettingsRepository config;
    private final LazyValue pricesModel;

    public PricingRepository(SettingsRepository config) {
        Checks.checkParameter(config, "config");
        this.config = config;
        this.pricesModel = LazyValues.create(new Callback() {
            @Override
            public final ScreenState invoke() {
                // The supplier given to toSingle builds its state from getFallbackPrices when it
                // runs, so the fallback reads the consent mode at that moment, not at
                // construction.
                return PricingRepository.getConfig(PricingRepository.this).pollConfig(4000L).onErrorComplete().toSingle(() -> fallback(PricingRepository.this));
            }

            private static final PricesState fallback(PricingRepository repository) {
                Checks.checkParameter(repository, "this$0");
                ScreenState r = ScreenState.just(repository.getFallbackPrices());
                Checks.checkValue(r, "just(fallbackPrices)");
                // The fallback prices are wrapped first in ScreenState.just and then in
                // PricesState.Ready.
                return new PricesState.Ready(r);
            }
        });
    }

    /**
     * Static accessor that lets the anonymous callback reach the private config field.
     */
    public static final SettingsRepository getConfig(PricingRepository repository) {
        return repository.config;
    }

    
    private final void trackPriceSource(IapScreenType type) {
        // Only FALLBACK skips the event; OLD and MULTI log it on every getFallbackPrices call.
        if (type != IapScreenType.FALLBACK) {
            EventTracker.getInstance().logRemotePrices();
        }
    }

    @Override
    public ScreenState getPricesModel() {
        Object value = this.pricesModel.getValue();
        Checks.checkValue(value, "<get-pricesModel>(...)");
        // The cast relies on the callback producing a ScreenState.
        return (ScreenState) value;
    }

    @Override
    public BillingMarker getFallbackPrices() {
        SubscriptionProduct yearly;
        IapScreenType config = this.config.getConsentMode();
        trackPriceSource(config);
        SubscriptionProduct monthly;
        // FALLBACK maps to SUB_MONTH_3, OLD to SUB_BASELINE_MONTH and MULTI to SUB_MULTI_MONTH;
        // any other IapScreenType throws NoWhenBranchMatchedException.
        switch (config) {
            case FALLBACK:
                monthly = SubscriptionProduct.SUB_MONTH_3;
                break;
            case OLD:
                monthly = SubscriptionProduct.SUB_BASELINE_MONTH;
                break;
            case MULTI:
                monthly = SubscriptionProduct.SUB_MULTI_MONTH;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The yearly product is the same for every mode.
        yearly = SubscriptionProduct.SUB_MULTI_YEAR;
        return new SubscriptionPrices(monthly, yearly);
    }

}
