/*
 * Reads the duration of a recording from its media metadata. getDuration rejects missing or empty
 * files, then getMediaDataRetriever opens the file through a parsed URI and, if that throws, logs
 * the error and falls back to a file descriptor. getDuration releases the retriever in a finally
 * block, and it returns the caller's default on any exception.
 */
package com.jalvolin.record.core.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvolin.record.di.CallRec;

import java.io.File;
import java.io.FileInputStream;

import javax.inject.Inject;

@CallRec
public final class AudioUtils {

    private final Context context;

    @Inject
    public AudioUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns a retriever whose data source is set. If the fallback also fails, it releases the
     * retriever and rethrows the second error, so the caller has to release it only on success.
     */
    private static MediaMetadataRetriever getMediaDataRetriever(Context context, String filePath) throws Exception {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            setMMR(context, mmr, filePath);
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
            try {
                setMMRUsingFD(mmr, filePath);
            } catch (Exception fdError) {
                mmr.release();
                throw fdError;
            }
        }
        return mmr;
    }

    private static void setMMR(Context context, MediaMetadataRetriever mmr, String filePath) {
        // Uri.encode escapes every reserved character in the path, including the slashes.
        mmr.setDataSource(context, Uri.parse(Uri.encode(filePath)));
    }

    @SuppressWarnings("resource")
    private static void setMMRUsingFD(MediaMetadataRetriever mmr, String filePath) throws Exception {
        File file = new File(filePath);
        FileInputStream inputStream = new FileInputStream(file);
        try {
            mmr.setDataSource(inputStream.getFD());
        } finally {
            // The stream is closed whether or not setDataSource succeeds.
            inputStream.close();
        }
    }

    public int getDuration(String filePath, int defValue) {
        try {
            File file = new File(filePath);
            // A missing or zero-length file returns 0, not defValue, and no retriever is opened.
            if (!file.exists() || file.length() == 0) {
                return 0;
            }
            MediaMetadataRetriever mmr = getMediaDataRetriever(context, filePath);
            try {
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration metadata is a string of milliseconds; a null or empty value gives
                // 0, and a non-numeric value throws, so the method returns defValue.
                int result = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);
                return result;
            } finally {
                mmr.release();
            }
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
            return defValue;
        }
    }
}
