/*
 * Writes raw audio bytes into a new file and, when recording stops, closes the stream and passes
 * the file path and duration to SaveHelper to be saved; removeFile closes the stream and deletes
 * the file instead. The expected call order is createNewFile, then any number of onDataReady
 * calls, then either onRecordingStopped or removeFile. The os, file and started fields carry state
 * between these calls.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

@CallRec
public final class AudioRecSaveProcessor {

    private final SaveHelper saveHelper;
    private FileOutputStream os;
    private File file;
    /**
     * True only between a successful open in createNewFile and the next closeStream, so data
     * arriving before opening or after closing is dropped.
     */
    private boolean started = false;

    @Inject
    public AudioRecSaveProcessor(SaveHelper saveHelper) {
        this.saveHelper = saveHelper;
    }

    private void closeStream() throws IOException {
        if (os != null) {
            os.close();
            os = null;
        }
        // Reset even when no stream was open, so closing twice is harmless.
        started = false;
    }

    public void createNewFile() {
        file = saveHelper.createFile("mp3");

        try {
            // If opening fails, os stays null and started stays false, so later onDataReady calls
            // write nothing while file still names the unopened path.
            os = new FileOutputStream(file);
            started = true;
        } catch (IOException e) {
            CallRecCrashlytics.logException(e);
        }
    }

    public void onDataReady(byte[] buffer, int readSize) {
        try {
            if (os != null && started) {
                // Only the first readSize bytes are written, so the caller may reuse a larger
                // buffer.
                os.write(buffer, 0, readSize);
            }
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
        }
    }

    public void onRecordingStopped(RecordTime recordTime) {
        try {
            closeStream();
            // If createNewFile never ran, file is null and getPath throws the NullPointerException
            // caught below.
            saveHelper.saveFileDetails(recordTime, file.getPath());
        } catch (IOException i) {
            // A failed close deletes the file, logs the result of the deletion and skips saving
            // the details.
            CallRecCrashlytics.logException(i, "deleted " + (file != null ? file.delete() : false));
        } catch (NullPointerException n) {
            CallRecCrashlytics.logException(n, "deleted " + (file != null ? file.delete() : false));
        }
        // Cleared so that a later stop or removal cannot touch this file again.
        file = null;
    }

    public void removeFile() {
        try {
            closeStream();
        } catch (IOException i) {
            CallRecCrashlytics.logException(i);
        }
        if (file != null) {
            file.delete();
        }
        file = null;
    }
}
