package com.telnemex.listener;

/**
 * Controller of pay dialog call
 */
public interface ConsentPayClickListener {
    /**
     * performs on pay button click
     */
    void onConsentPayClick();
}
