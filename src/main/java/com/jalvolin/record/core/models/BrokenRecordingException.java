/*
 * A throwable for a failed recording that can carry the affected file path; it extends Throwable
 * directly, not Exception.
 */
package com.jalvolin.record.core.models;

public final class BrokenRecordingException extends Throwable {

	/**
	 * Stays null unless the (filePath, message) constructor is used.
	 */
	public String filePath;

	public BrokenRecordingException() {
		super();
	}

	public BrokenRecordingException(String filePath, String message) {
		super(message);
		this.filePath = filePath;
	}

	public BrokenRecordingException(Throwable e) {
		super(e);
	}

}
