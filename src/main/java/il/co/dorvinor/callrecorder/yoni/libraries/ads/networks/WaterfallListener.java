/*
 * Callbacks reporting one network's outcome: ad ready to show, or failed.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

public interface WaterfallListener {
    void onAdReady(Ad ad);
    void onAdFailed(Ad ad);
}
