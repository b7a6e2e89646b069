// Stand-in for com.naman14.androidlame.AndroidLame (JNI LAME wrapper, not on Maven Central); hands
// the 16-bit PCM on to the pure-Java LAME encoder of de.sciss:jump3r.
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder b) {
        channels = b.outChannels == 1 ? 1 : 2;
        encoder = new LameEncoder(new AudioFormat(b.inSampleRate, 16, channels, true, false), b.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
    }

    /** Encodes samples from left (and right) into mp3buf and returns the number of MP3 bytes written. */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * 2 * channels];
        for (int i = 0, j = 0; i < samples; i++) {
            short l = left[i];
            pcm[j++] = (byte) l; pcm[j++] = (byte) (l >> 8);
            if (channels == 2) { short r = right[i]; pcm[j++] = (byte) r; pcm[j++] = (byte) (r >> 8); }
        }
        int written = 0, chunk = encoder.getPCMBufferSize();
        byte[] out = new byte[encoder.getMP3BufferSize()];
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    public void close() { encoder.close(); }
}
