package audio;

/**
 * Read side of the recorder state: whether a call is being recorded now.
 */
public interface AudioSource {
    boolean isRecording();
}
