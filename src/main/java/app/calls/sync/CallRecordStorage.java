/*
 * Finds the local folder that call recordings are kept in, creating it if needed. It also cuts a
 * path string down to its last segment; the single shared instance lets the static fileName reach
 * lastSeparatorIndex.
 */
package app.calls.sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import storage.ScopedStorage;

public final class CallRecordStorage {
    public static final CallRecordStorage instance = new CallRecordStorage();

    private CallRecordStorage() {
    }

    /**
     * Returns the text after the last separator, or the whole string when there is none, because
     * -1 + 1 gives 0: "a/b.mp3" yields "b.mp3" and "b.mp3" yields itself.
     */
    public static final String fileName(String path) {
        if (path == null) {
            return null;
        }
        String substring = path.substring(instance.lastSeparatorIndex(path) + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }

    /**
     * Chooses the app-specific Music folder when ScopedStorage.isRequired() holds, otherwise the
     * root of external storage, and adds a callRecordsApp subfolder in both cases.
     */
    public static final File getStorageDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File dir;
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

    /**
     * Taking the larger of the two indexes handles mixed separators: for a\b/c the '/' at 3 beats
     * the '\' at 1.
     */
    public final int lastSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }
}
