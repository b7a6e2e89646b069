/*
 * Typed getters and setters over Preferences for cloud-backup options: storage type, sync on or
 * off, Wi-Fi-only and the last sync outcome. Each option is bound to one string key.
 */
package app.records;

public class CloudSettings {
    private final Preferences preferences;

    public CloudSettings(Preferences preferences) {
        this.preferences = preferences;
    }

    public int getCloudStorageType() {
        return preferences.getInt("cloud_storage_type");
    }

    public boolean isCloudSyncEnabled() {
        // Stored inverted: setCloudSyncEnabled(true) writes false under cloud_sync_disabled, and
        // this read negates it back to true.
        return !preferences.getBoolean("cloud_sync_disabled");
    }

    public boolean isLastSyncSuccessful() {
        // The key must stay spelled exactly as stored, or values saved earlier are no longer read.
        return preferences.getBoolean("last_sync_successed");
    }

    public boolean isWifiOnly() {
        return preferences.getBoolean("wifi_only");
    }

    public void setCloudStorageType(int type) {
        preferences.putInt2("cloud_storage_type", type);
    }

    public void setCloudSyncEnabled(boolean enabled) {
        preferences.putBoolean2("cloud_sync_disabled", !enabled);
    }

    public void setLastSyncSuccessful(boolean success) {
        preferences.putBoolean2("last_sync_successed", success);
    }

    public void setWifiOnly(boolean wifiOnly) {
        preferences.putBoolean2("wifi_only", wifiOnly);
    }
}
