/*
 * Backend used when no real cloud is selected: patch runs fail with a fixed error, sign-in, sync
 * and completion do nothing, and activation reports storage 0 to the listener at once.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import il.co.dorvinor.callrecorder.sync.cloud.model.Patch;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import io.reactivex.Single;

import java.util.List;

/**
 * No-op cloud storage used when no real cloud is selected.
 */
public class StubCloudStorage extends SynchronizedCloud {

    private static final String STUB_ERROR = "NOT_IMPLEMENTED_FOR_STUB";

    private final CloudStorageListener listener;

    public StubCloudStorage(CloudStorageListener listener) {
        super(null, null, null, listener);
        this.listener = listener;
    }

    @Override
    protected Single<List<RecordDb>> runPatch(Patch changes) {
        // Emits an error and never a list, so whoever subscribes to a patch result gets onError.
        return Single.error(new Throwable(STUB_ERROR));
    }

    @Override
    public final void activateStorage() {
        // No sign-in is needed, so 0 is reported at once; SyncRepository then saves 0 as the cloud
        // choice and publishes sync state 0.
        listener.cloudIsAuthenticated(0);
    }

    @Override
    protected final void signIn(boolean interactive) {

    }

    @Override
    public final void synchronizeStorage() {

    }

    @Override
    public final void completeSync() {

    }
}
