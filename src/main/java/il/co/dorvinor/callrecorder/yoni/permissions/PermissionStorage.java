/*
 * Remembers whether the user was already sent to the autostart settings, as one boolean under the
 * key autostart_requested. It reads false until setAutostartRequested runs.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionStorage {

    private final KeyStorage storage;

    @Inject
    public PermissionStorage(KeyStorage keyStorage) {
        this.storage = keyStorage;
    }

    public boolean getAutostartRequested() {
        return storage.getBoolean("autostart_requested", false);
    }

    public void setAutostartRequested() {
        storage.saveBoolean("autostart_requested", true);
    }
}
