package app.core;

import app.di5.CallRecorderService;

/**
 * The recorder library's hooks. When both recorders have failed, the failure handler stops the
 * recording.
 */
public final class RecordLibrary {
	private static final RecordLibrary INSTANCE = new RecordLibrary();

	public interface FailureHandler {
		void onRecordingFailed();
	}

	public static RecordLibrary getInstance() {
		return INSTANCE;
	}

	public FailureHandler getFailureHandler() {
		return () -> CallRecorderService.getInstance().stopRecording();
	}
}
