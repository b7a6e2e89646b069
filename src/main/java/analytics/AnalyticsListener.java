package analytics;

/**
 * Ad events reported by the ad flows (with the network name) and passed on by the AdManager to
 * its listeners.
 */
public interface AnalyticsListener {
    void onAdLoaded(String name);

    void onAdFailed();

    void onAdClosed();

    void onAdClicked(String name);

    void onAdImpression(String name);
}
