/*
 * Base for the recording methods. It holds the listener that receives their callbacks and the
 * latest TimedRecord, which the controller sets and subclasses read when saving. reportError
 * notifies the listener before sending the error to ErrorReporter.
 */
package audiorecord;

import app.model.TimedRecord;

import reporting.ErrorReporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RecordMethod {
	private RecordListener listener;

	private TimedRecord recordInfo;

	@Nullable
	protected final RecordListener getListener() {
		return listener;
	}

	@Nullable
	protected final TimedRecord getRecordInfo() {
		return recordInfo;
	}

	public abstract boolean isPaused();

	public abstract boolean isRecording();

	protected final void reportError(@NotNull String from, @NotNull Throwable t) {
		RecordListener current = listener;
		if (current != null) {
			current.onError(t);
		}
		ErrorReporter.report(t, from);
	}

	public abstract void pause();

	public abstract void resume();

	/**
	 * Protected members are visible within the package, which lets RecordController register
	 * itself here.
	 */
	protected final void setListener(@Nullable RecordListener listener) {
		this.listener = listener;
	}

	protected final void setRecordInfo(@Nullable TimedRecord recordInfo) {
		this.recordInfo = recordInfo;
	}

	public abstract void start();

	public abstract void stop();
}
