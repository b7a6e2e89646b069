/*
 * Mutable holder for an MP3 byte buffer and the count of encoded bytes in it.
 */
package com.jalvolin.record.core.models.rec;

public final class RecordBytes {

    public byte[] mp3Bytes;
    public int bytesEncoded;

    public RecordBytes(byte[] mp3Bytes, int bytesEncoded) {
        this.mp3Bytes = mp3Bytes;
        this.bytesEncoded = bytesEncoded;
    }
}
