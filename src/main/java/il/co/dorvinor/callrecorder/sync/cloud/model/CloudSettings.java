/*
 * Immutable holder of two sync flags, set once at construction: whether cloud sync is on and
 * whether it is limited to Wi-Fi.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

public class CloudSettings {

    private final boolean wifiOnly;
    private final boolean cloudSync;

    public CloudSettings(boolean wifiOnly, boolean cloudSync) {
        this.wifiOnly = wifiOnly;
        this.cloudSync = cloudSync;
    }

    public boolean isCloudSync() {
        return cloudSync;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }
}
