/*
 * Callbacks for the lifecycle of an ADX splash ad.
 */
package com.rennetec;

public interface AdSplashListener {
    void onAdxLoaded();

    void onAdxFailed();

    void onAdxOpened();

    void onAdxClicked();

    void onAdxClosed();
}
