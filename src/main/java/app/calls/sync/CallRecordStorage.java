package app.calls.sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import qf.n_2;

import storage.ScopedStorage;

import zf.l_2;

/**
 * Holds the local recordings directory and path helpers.
 */
public final class CallRecordStorage {
    public static final CallRecordStorage instance = new CallRecordStorage();

    private CallRecordStorage() {
    }

    /**
     * Returns the text after the last '/' or '\\', or the whole path when neither occurs.
     */
    public static final String fileName(String path) {
        if (path == null) {
            return null;
        }
        String substring = path.substring(instance.lastSeparatorIndex(path) + 1);
        n_2.e(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }

    public static final File getStorageDir(Context context) {
        n_2.f(context, "context");
        File dir;
        // With scoped storage the app-specific music dir is used; otherwise the shared external
        // storage root.
        if (ScopedStorage.isRequired()) {
            dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "callRecordsApp");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "callRecordsApp");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public final int lastSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        // Takes the later of either separator, so mixed separators work; -1 when there is none.
        return Math.max(l_2.X(path, '/', 0, false, 6, null), l_2.X(path, '\\', 0, false, 6, null));
    }
}
