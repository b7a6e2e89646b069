/*
 * Callbacks a recording method sends to its owner when it starts, when it hits an error and when a
 * recorder type fails.
 */
package audiorecord;

import app.model.RecorderType;

import org.jetbrains.annotations.NotNull;

public interface RecordListener {

	public abstract void onError(@NotNull Throwable t);

	public abstract void onRecorderFailed(@NotNull RecorderType recorderType);

	public abstract void onStart();
}
