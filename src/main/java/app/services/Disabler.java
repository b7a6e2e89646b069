package app.services;

/**
 * Turns the premium features off again when premium is lost.
 */
public interface Disabler {
    void onPremiumLost();
}
