package app.util;

import app.model.TimedRecord;

/**
 * Turns the seconds counted by the recorder timer into a TimedRecord.
 */
public final class RecordTicker {

	public TimedRecord createRecordInfo(Long seconds) {
		int total = seconds.intValue();
		return new TimedRecord(total / 3600, total % 3600 / 60, total % 60, total * 1000);
	}
}
