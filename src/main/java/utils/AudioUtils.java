package utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

import reporting.ErrorReporter;

/**
 * Reads the length of an audio file.
 */
public final class AudioUtils {
    private final Context context;

    public AudioUtils(Context context) {
        this.context = context;
    }

    /**
     * Milliseconds; 0 for a missing or empty file, defValue when the metadata cannot be read.
     */
    public int audioDuration(String filePath, int defValue) {
        File file = new File(filePath);
        if (!file.exists() || file.length() == 0) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.fromFile(file));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null || duration.isEmpty() ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return defValue;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
