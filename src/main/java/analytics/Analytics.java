package analytics;

import timber.log.Timber;

/**
 * App events of the record screens and the ads (shared, played, ad clicked / shown, ignore list
 * changed). Events go to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    private void log(String event, String value) {
        Timber.tag(TAG).i("Event %s%s", event, value == null ? "" : " [ad=" + value + "]");
    }

    public void logShare() {
        log("Shared Recording", null);
    }

    public void logPlayScreenOpened() {
        log("Played Recording", null);
    }

    public void logAdClicked(String adName) {
        log("Ad Clicked", adName);
    }

    public void logAdImpression(String adName) {
        log("Ad Impression", adName);
    }

    public void logIgnoreListUpdated() {
        log("Added to Ignore List", null);
    }
}
