package app.recording3;

import audio.AudioSink;
import audio.AudioSource;

/**
 * Holds whether the recorder is running; the recorder sets it, the rest of the app reads it.
 */
public final class RecordingToggleListener implements AudioSource, AudioSink {
    private volatile boolean recording;

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
