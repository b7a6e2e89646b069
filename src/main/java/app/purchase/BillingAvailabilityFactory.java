/*
 * Dagger factory that builds a BillingAvailability from the StateProvider its provider returns on
 * each get call, so every call gives a new instance. The static create and newInstance let
 * component code build the factory or the object directly.
 */
package app.purchase;

import app.contract.StateProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingAvailabilityFactory implements Factory<BillingAvailability> {
    private final Provider<StateProvider> provider;

    public BillingAvailabilityFactory(Provider<StateProvider> provider) {
        this.provider = provider;
    }

    public static BillingAvailabilityFactory create(Provider<StateProvider> provider) {
        return new BillingAvailabilityFactory(provider);
    }

    public static BillingAvailability newInstance(StateProvider stateProvider) {
        return new BillingAvailability(stateProvider);
    }

    @Override
    public BillingAvailability get() {
        return newInstance((StateProvider) this.provider.get());
    }
}
