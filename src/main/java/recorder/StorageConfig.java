package recorder;

import android.content.Context;

import java.io.File;

/**
 * Where the recordings are written: the app's own files folder, which needs no storage permission.
 */
public final class StorageConfig {
    private final Context context;

    public StorageConfig(Context context) {
        this.context = context;
    }

    public File getRecordsDir() {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }
}
