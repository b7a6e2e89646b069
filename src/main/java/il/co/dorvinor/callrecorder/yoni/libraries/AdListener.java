/*
 * Callbacks that AdsController relays to its registered listeners when an ad loads, fails or
 * closes.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

public interface AdListener {
    void onAdFailed();
    void onAdClosed();
    void onAdLoaded();
}
