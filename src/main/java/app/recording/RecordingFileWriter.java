/*
 * Streams recorded audio bytes into a file whose path RecordingManager chooses, then hands the
 * finished file back to it to be saved, or deletes it. The calls run in this order:
 * startRecording, any number of writeChunk calls, then finishRecording or discardRecording.
 * outputStream, outputFile and the recording flag carry the state between these calls.
 */
package app.recording;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.model.TimedRecord;

import reporting.ErrorReporter;

public final class RecordingFileWriter
{
    private final RecordingManager storage;
    private FileOutputStream outputStream;
    private File outputFile;
    private boolean recording = false;

    public RecordingFileWriter(RecordingManager storage)
    {
        this.storage = storage;
    }

    public void startRecording()
    {
        outputFile = storage.createRecordingFile("mp3");

        try
        {
            outputStream = new FileOutputStream(outputFile);
            // Set only after the stream opens, so if opening fails every later writeChunk is
            // ignored.
            recording = true;
        }
        catch (IOException e)
        {
            ErrorReporter.report(e);
        }
    }

    public void writeChunk(byte[] buffer, int bytesRead)
    {
        try
        {
            // bytesRead counts from the start of buffer. Chunks that arrive before start or after
            // close are dropped without error.
            if (outputStream != null && recording)
                outputStream.write(buffer, 0, bytesRead);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }

    /**
     * Closes the output file and saves its details; the file is deleted if that fails.
     * */
    public void finishRecording(TimedRecord currentRecordTime)
    {
        try
        {
            closeStream();
            storage.saveFileDetails(currentRecordTime, outputFile.getPath());
        }
        catch (IOException | NullPointerException e)
        {
            // Reached when closing fails, or when outputFile is null because no recording was
            // started. The result of the delete goes into the report.
            String info = "deleted " + (outputFile != null ? outputFile.delete() : false);
            ErrorReporter.report(e, info);
        }

        outputFile = null;
    }

    public void discardRecording()
    {
        try
        {
            closeStream();
        }
        catch (IOException e)
        {
            ErrorReporter.report(e);
        }

        if (outputFile != null)
            outputFile.delete();

        outputFile = null;
    }

    private void closeStream() throws IOException
    {
        if (outputStream != null)
        {
            outputStream.close();
            outputStream = null;
        }

        recording = false;
    }
}
