/*
 * Declares five no-argument Adx callbacks: clicked, closed, opened, failed and loaded.
 */
package com.rennetec;

public interface AdxListener {
	void onAdxClicked();
    void onAdxClosed();
    void onAdxOpened();
    void onAdxFailed();
    void onAdxLoaded();
}
