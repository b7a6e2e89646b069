package providers;

/**
 * Told by the billing library when premium is lost. The premium features read the premium state
 * themselves, so nothing is switched off here.
 */
public final class AppDisabler implements app.services.Disabler {
    @Override
    public void onPremiumLost() {
    }
}
