package app.purchase;

import app.contract.StateProvider;
import app.di.Eligibility;

/**
 * Eligibility holds exactly when the state provider reports ready.
 */
public class BillingAvailability implements Eligibility {
    private final StateProvider provider;

    public BillingAvailability(StateProvider stateProvider) {
        this.provider = stateProvider;
    }

    @Override
    public boolean isEligible() {
        return provider.isReady();
    }

    /**
     * Premium state as the billing service reports it (ready means a paid subscription is held).
     */
    public boolean isPremium() {
        return provider.isReady();
    }
}
