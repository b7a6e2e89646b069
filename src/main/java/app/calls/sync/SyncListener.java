/*
 * Sync trigger, implemented by SyncManager; true skips its enabled and Wi-Fi-only checks.
 */
package app.calls.sync;

public interface SyncListener {
    void onEnabledChanged(boolean enabled);
}
