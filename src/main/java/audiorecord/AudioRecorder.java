/*
 * Immutable value that holds an initialized AudioRecord, the sample rate it was opened at and the
 * minimum buffer size reported for that configuration. createRecorder builds it once a
 * configuration initializes. The capture loop uses the rate to size its buffers and set up the
 * encoder, and uses minBuffer as the element count of each read.
 */
package audiorecord;

import android.media.AudioRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

final class AudioRecorder {

	@NotNull
	private final AudioRecord audioRecord;
	private final int rate;
	private final int minBuffer;

	public AudioRecorder(@NotNull AudioRecord audioRecord, int rate, int minBuffer) {
		Intrinsics.checkNotNullParameter(audioRecord, "audioRecord");
		this.audioRecord = audioRecord;
		this.rate = rate;
		this.minBuffer = minBuffer;
	}

	public final AudioRecord getAudioRecord() {
		return this.audioRecord;
	}

	public final int getRate() {
		return this.rate;
	}

	public final int getMinBuffer() {
		return this.minBuffer;
	}

	@NotNull
	@Override
	public String toString() {
		return "AudioRecorder(audioRecord=" + this.audioRecord + ", rate=" + this.rate + ", minBuffer=" + this.minBuffer + ")";
	}

	@Override
	public int hashCode() {
		// Combines the three fields with the usual multiplier of 31, which matches equals
		// comparing the same three fields.
		return (this.audioRecord.hashCode() * 31
			+ Integer.hashCode(this.rate)) * 31
			+ Integer.hashCode(this.minBuffer);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof AudioRecorder) {
				AudioRecorder recorder = (AudioRecorder)other;
				if (Intrinsics.areEqual(this.audioRecord, recorder.audioRecord)
					&& this.rate == recorder.rate
					&& this.minBuffer == recorder.minBuffer) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
