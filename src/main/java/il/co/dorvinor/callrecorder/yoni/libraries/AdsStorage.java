/*
 * Reads and writes one timestamp of the last consent display in KeyStorage.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import androidx.annotation.NonNull;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdsStorage {

    private final KeyStorage storage;

    @Inject
    public AdsStorage(@NonNull KeyStorage storage) {
        this.storage = storage;
    }

    public long getLastShown() {
        // Both methods use the same key, so this returns whatever setLastShown last saved.
        return storage.getLong("last_shown_consent");
    }

    public void setLastShown(long time) {
        storage.saveLong("last_shown_consent", time);
    }
}
