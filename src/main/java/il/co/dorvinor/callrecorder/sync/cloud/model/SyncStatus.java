/*
 * Int codes for sync state: disabled is 0, running is 1, not synced is 2 and synced is 3.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

public class SyncStatus {
    public static final int DISABLED = 0;
    public static final int RUNNING = 1;
    public static final int NOT_SYNCED = 2;
    public static final int SYNCED = 3;
}
