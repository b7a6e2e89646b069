package audio;

/**
 * Write side of the recorder state, set by the recorder when it starts and stops.
 */
public interface AudioSink {
    void setRecording(boolean recording);
}
