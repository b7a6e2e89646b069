// Stand-in for com.naman14.androidlame.LameBuilder (JNI LAME wrapper, not on Maven Central); builds
// an AndroidLame that encodes through the pure-Java LAME port de.sciss:jump3r.
package com.naman14.androidlame;

public class LameBuilder {
    int inSampleRate = 44100, outChannels = 2, outBitrate = 128, outSampleRate;

    public LameBuilder setInSampleRate(int rate) { inSampleRate = rate; return this; }

    public LameBuilder setOutChannels(int channels) { outChannels = channels; return this; }

    public LameBuilder setOutBitrate(int bitrate) { outBitrate = bitrate; return this; }

    public LameBuilder setOutSampleRate(int rate) { outSampleRate = rate; return this; }

    public AndroidLame build() { return new AndroidLame(this); }
}
