package app.settings;

public interface RecorderControl {

	boolean isRecording();
}
