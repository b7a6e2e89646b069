/*
 * Declares one boolean query, isAdmob, for implementations to answer.
 */
package com.rennetec;

public interface AdAfterSplashConfig {

    boolean isAdmob();

}
