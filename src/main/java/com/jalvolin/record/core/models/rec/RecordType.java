/*
 * Integer codes for the two recording types: the media recorder is 0 and the audio recorder is 1.
 */
package com.jalvolin.record.core.models.rec;

public final class RecordType {

    public static final int MEDIA_RECORDER = 0;
    public static final int AUDIO_RECORDER = 1;
}
