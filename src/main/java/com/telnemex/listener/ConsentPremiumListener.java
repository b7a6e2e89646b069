package com.telnemex.listener;

/**
 * Controller for premium
 */
public interface ConsentPremiumListener {

    /**
     * @return whether the user is premium, in which case the pay button is hidden
     */
    boolean isConsentPremium();
}
