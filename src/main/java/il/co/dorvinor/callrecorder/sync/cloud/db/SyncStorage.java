/*
 * Gives the cloud sync code typed access to its four settings, reading and writing them through
 * KeyStorage under keys from Keys.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncStorage {
    private final KeyStorage storage;

    @Inject
    public SyncStorage(KeyStorage storage) {
        this.storage = storage;
    }

    public int getCloudStorage() {
        return storage.getInt(Keys.CLOUD_STORAGE_TYPE);
    }

    /**
     * The key stores the disabled state and KeyStorage's boolean default is true, so sync reads as
     * off until setCloudSyncEnabled(true) saves false.
     */
    public boolean getCloudSyncEnabled() {
        return !storage.getBoolean(Keys.CLOUD_SYNC_DISABLED);
    }

    public boolean getLastSyncState() {
        return storage.getBoolean(Keys.LAST_SYNC_SUCCESSED);
    }

    /**
     * Like getLastSyncState, this reads true when nothing has been saved yet.
     */
    public boolean getWifiOnly() {
        return storage.getBoolean(Keys.WIFI_ONLY);
    }

    public void setCloudStorage(int cloudStorageType) {
        storage.saveInt(Keys.CLOUD_STORAGE_TYPE, cloudStorageType);
    }

    public void setCloudSyncEnabled(boolean enabled) {
        storage.saveBoolean(Keys.CLOUD_SYNC_DISABLED, !enabled);

    }

    public void setLastSyncState(boolean state) {
        storage.saveBoolean(Keys.LAST_SYNC_SUCCESSED, state);
    }

    public void setWifiOnly(boolean state) {
        storage.saveBoolean(Keys.WIFI_ONLY, state);
    }
}
