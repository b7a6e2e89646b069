package app.settings;

import android.os.Build;

import app.model.RecorderType;

/**
 * Recorder settings: AudioRecord (MP3) where the platform supports call capture through it,
 * MediaRecorder otherwise.
 */
public class BillingSettings {

	public RecorderType getRecorderType() {
		return Build.VERSION.SDK_INT >= 23 || (Build.VERSION.SDK_INT == 22 && Build.BOARD.contains("msm89"))
			? RecorderType.AUDIO_RECORDER : RecorderType.MEDIA_RECORDER;
	}
}
