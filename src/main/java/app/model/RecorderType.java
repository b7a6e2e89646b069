package app.model;

public enum RecorderType {
	MEDIA_RECORDER, AUDIO_RECORDER
}
