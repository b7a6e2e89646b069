package app.timing;

import app.mode.IapScreenType;

/**
 * Representation of the parameters from the [RemoteConfig] that depends on the consent data.
 */
public interface ConsentSource {
    /**
     * Whether the remote config allows collection under the current consent.
     */
    boolean isCollectionEnabled();

    IapScreenType getConsentMode();
}
