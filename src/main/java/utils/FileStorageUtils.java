package utils;

import android.content.Context;

import app.calls.sync.CallRecordStorage;
import app.compat.StringPair;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names recording files and gives the folder they are saved in (appInfo.first, beside the
 * storage the recordings list reads).
 */
public final class FileStorageUtils {
    private final Context context;
    private final StringPair appInfo;

    public FileStorageUtils(Context context, StringPair appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    /**
     * For example "rec[+15551234, 05-03-2024, 09_07_02].mp3".
     */
    public String buildFileName(String number, String extension) {
        return "rec[" + number + ", " + new SimpleDateFormat("dd-MM-yyyy, HH_mm_ss", Locale.US).format(new Date()) + "]." + extension;
    }

    public File getRecordingDirectory() {
        File dir = new File(CallRecordStorage.getStorageDir(context).getParentFile(), appInfo.first);
        dir.mkdirs();
        return dir;
    }
}
