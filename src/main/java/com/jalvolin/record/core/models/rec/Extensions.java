/*
 * File extension strings for 3GP and MP3 recordings, without a leading dot.
 */
package com.jalvolin.record.core.models.rec;

public final class Extensions {

	public static final String EXT_3GP = "3gp";
	public static final String EXT_MP3 = "mp3";
}
