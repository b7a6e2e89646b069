/*
 * Stores the caller-window preferences in KeyStorage under fixed string keys, with one getter and
 * one setter per setting. Every display flag except show_contacts defaults to true when unset. The
 * after-call timeout defaults to 30 seconds. WindowEventManager reads these on each call event, so
 * changes take effect from the next event.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WindowsStorage {

    /**
     * In seconds, since WindowEventManager passes this value to its delay timer as
     * TimeUnit.SECONDS.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    private final KeyStorage storage;

    @Inject
    public WindowsStorage(KeyStorage storage) {
        this.storage = storage;
    }

    public boolean getShowContacts() {
        return storage.getBoolean("show_contacts", false);
    }

    public void setShowContacts(boolean value){
        storage.saveBoolean("show_contacts", value);
    }

    public boolean getShowOutgoing() {
        return storage.getBoolean("show_outgoing", true);
    }

    public void setShowOutgoing(boolean value){
        storage.saveBoolean("show_outgoing", value);
    }

    public boolean getShowIncoming() {
        return storage.getBoolean("show_incoming", true);
    }

    public void setShowIncoming(boolean value){
        storage.saveBoolean("show_incoming", value);
    }

    public boolean getShowMissed() {
        return storage.getBoolean("show_missed", true);
    }

    public void setShowMissed(boolean value){
        storage.saveBoolean("show_missed", value);
    }

    public boolean getShowAfterCall() {
        return storage.getBoolean("show_aftercall", true);
    }

    public void setShowAfterCall(boolean value){
        storage.saveBoolean("show_aftercall", value);
    }

    /**
     * Values of zero or less are returned as stored; WindowEventManager treats them as no
     * auto-close.
     */
    public int getAfterCallTimeout() {
        return storage.getInt("after_call_destroy_time", DEFAULT_TIMEOUT);
    }

    public void setAfterCallTimeout(int value){
        storage.saveInt("after_call_destroy_time", value);
    }
}
