package app.model;

/**
 * Elapsed recording time split into hours, minutes and seconds, with the total in milliseconds.
 */
public final class TimedRecord {
	public final int hours;
	public final int minutes;
	public final int seconds;
	public final int duration;

	public TimedRecord(int hours, int minutes, int seconds, int duration) {
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
		this.duration = duration;
	}

	@Override
	public String toString() {
		return "TimedRecord(" + hours + ":" + minutes + ":" + seconds + ", duration=" + duration + ")";
	}
}
