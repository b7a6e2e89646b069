package adconsent;

/**
 * Stored ad-consent answers: whether the user is in the EEA and whether they agreed to
 * personalized ads.
 */
public interface ConsentStorage {
    boolean isEea();

    boolean hasConsent();
}
