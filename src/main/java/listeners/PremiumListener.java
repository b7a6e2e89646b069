package listeners;

/** Tells whether the user has premium (then the consent dialog offers no pay button). */
public interface PremiumListener {
    boolean isPremium();
}
