/*
 * Holds the premium flag in a BehaviorRelay seeded from PremiumStorage, so each subscriber gets
 * the current value at once. Every change is written to both the relay and the storage.
 */
package app.billing3;

import com.jakewharton.rxrelay2.BehaviorRelay;

import iap.PremiumStorage;

public final class PremiumState {
    public PremiumState(PremiumStorage localCache) {
        super();
        this.localCache = localCache;
        // Storage is read only here; after construction the relay changes only through setPremium.
        Boolean premiumLocal = this.localCache.isPremium();
        BehaviorRelay<Boolean> subject = BehaviorRelay.createDefault(premiumLocal);
        this.premiumSubject = subject;
    }

    private final PremiumStorage localCache;
    private final BehaviorRelay<Boolean> premiumSubject;

    public final BehaviorRelay<Boolean> getPremiumSubject() {
        return this.premiumSubject;
    }

    public final boolean isPremium() {
        Object value = this.premiumSubject.getValue();
        return ((Boolean)value).booleanValue();
    }

    public final void setPremium(boolean premium) {
        // The relay is updated first, so subscribers see the change before it is stored.
        this.premiumSubject.accept(premium);
        this.localCache.setPremium(premium);
    }
}
