package app.billing3;

import app.purchase.LocalCache;

import s9.b_2;

/**
 * Keeps the premium flag in memory, seeded from the local cache so it has a value from the start.
 */
public final class PremiumState {
    public PremiumState(LocalCache localCache) {
        super();
        this.localCache = localCache;
        Boolean premiumLocal = this.localCache.isPremiumLocal();
        b_2 subject = b_2.e0(premiumLocal);
        this.premiumSubject = subject;
    }

    private final LocalCache localCache;
    private final b_2 premiumSubject;

    public final b_2 getPremiumSubject() {
        return this.premiumSubject;
    }

    /**
     * Reads the subject's current value. It is always set, because the constructor seeds it.
     */
    public final boolean isPremium() {
        Object value = this.premiumSubject.f0();
        return ((Boolean)value).booleanValue();
    }

    /**
     * Subscribers are notified before the value is written to the local cache.
     */
    public final void setPremium(boolean premium) {
        this.premiumSubject.accept(premium);
        this.localCache.setPremiumLocal(premium);
    }
}
