/*
 * Starts cloud sync; in SyncRepository, force skips the enabled and Wi-Fi-only checks.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

public interface SyncController {
    void startSynchronization(boolean force);
}
