/*
 * Callback that receives authentication result codes and the start and end of a sync.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

public interface CloudStorageListener {
    void cloudIsAuthenticated(int responseWhy);

    void syncStarted();

    void syncEnded(boolean result);
}
