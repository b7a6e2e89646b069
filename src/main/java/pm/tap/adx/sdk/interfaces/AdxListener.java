/*
 * Callbacks for when the interstitial opens or its retry also fails.
 */
package pm.tap.adx.sdk.interfaces;

public interface AdxListener {
    void onAdxFailed();
    void onAdxDisplayed();
}
