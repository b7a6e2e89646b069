/*
 * Records a call into a 3GP file through the platform MediaRecorder. startRecord releases any
 * previous recorder, then configures, prepares and starts a new one before telling the listener.
 * stopRecord stops it, passes the last timer value and the file path to SaveHelper, and always
 * releases the recorder. A failed start or stop deletes the partial file and reports through
 * notifyError. Pause and resume do nothing.
 */
package com.jalvolin.record.data;

import android.media.MediaRecorder;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class MediaRecMethod extends RecordMethod implements MediaRecorder.OnErrorListener {

    private final SaveHelper saveHelper;
    private File file;
    private MediaRecorder mediaRecorder;
    private boolean isRecording;

    @Inject
    public MediaRecMethod(SaveHelper saveHelper) {
        this.saveHelper = saveHelper;
    }

    @Override
    public void startRecord() {
        // Releasing first means a repeated start cannot leak the previous recorder. Clearing file
        // means the catch block cannot delete the previous session's recording.
        release();
        file = null;
        try {
            mediaRecorder = new MediaRecorder();
            prepareRecord();
            file = saveHelper.createFile("3gp");
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            listener.recordStarted();
            Timber.i("Recorder/ MediaMethod: Started");
        } catch (Exception e) {
            release();
            if (file != null) {
                file.delete();
            }
            notifyError("Start media method", e);
            if (listener != null) {
                // 0: give up and stop recording
                listener.startErrorSwitch(0);
            }
        }
    }

    /**
     * MediaRecorder needs this order: the audio source before the output format, and the format
     * before the encoder and the output file. The settings give 8 kHz AMR-NB audio.
     */
    private void prepareRecord() {
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        mediaRecorder.setAudioSamplingRate(8000);
        mediaRecorder.setAudioEncodingBitRate(96000);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isPaused() {
        // Never paused, since pause is not supported.
        return false;
    }

    @Override
    public void pauseRecord() {
        // not implemented.
    }

    @Override
    public void resumeRecord() {
        // not implemented.
    }

    @Override
    public void stopRecord() {
        try {
            // Cleared before stop() so that isRecording() reports false even if stop() throws, for
            // example when no audio data was captured.
            isRecording = false;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
            saveHelper.saveFileDetails(recordTime, file.getPath());
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            notifyError("Media method stop: file deleted ", e);
        }
        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Timber.e("Recorder/ MediaMethod: Error %s %s %s", mr, what, extra);
        isRecording = false;
        notifyError("Media onError", new Throwable("Recorder/ MediaMethod: " + mr + " what " + what + " extra " + extra));
    }
}
