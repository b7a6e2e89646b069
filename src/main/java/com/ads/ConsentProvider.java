/*
 * Supplies the two flags that Admob combines to decide on non-personalized requests.
 */
package com.ads;

public interface ConsentProvider {
    boolean getEeaOrUnknown();

    boolean getConsent();
}
