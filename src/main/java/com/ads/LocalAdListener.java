/*
 * Callbacks for ad lifecycle events; opened and clicked also carry the ad's name.
 */
package com.ads;

public interface LocalAdListener {

    void onAdLoaded();

    void onAdOpened(String adName);

    void onAdClicked(String adName);

    void onAdFailed();

    void onAdClosed();

}
