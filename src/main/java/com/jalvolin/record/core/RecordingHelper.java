package com.jalvolin.record.core;

import android.media.AudioRecord;

/**
 * Native capture tweaks around AudioRecord start (phase one before, phase two after). Without the
 * native recorder library on the device both phases do nothing.
 */
public class RecordingHelper {
    private il.co.dorvinor.callrecorder.yoni.recorder.RecordingHelper nativeHelper;
    private boolean loaded;

    public boolean startPhaseOne(AudioRecord record, int delayTime, int delayLoops) {
        il.co.dorvinor.callrecorder.yoni.recorder.RecordingHelper helper = nativeHelper();
        return helper != null && helper.startPhaseOne(record, delayTime, delayLoops);
    }

    public void startPhaseTwo() {
        il.co.dorvinor.callrecorder.yoni.recorder.RecordingHelper helper = nativeHelper();
        if (helper != null) {
            helper.startPhaseTwo();
        }
    }

    private synchronized il.co.dorvinor.callrecorder.yoni.recorder.RecordingHelper nativeHelper() {
        if (!loaded) {
            loaded = true;
            try {
                nativeHelper = il.co.dorvinor.callrecorder.yoni.recorder.RecordingHelper.getInstance();
            } catch (LinkageError e) {
                nativeHelper = null;
            }
        }
        return nativeHelper;
    }
}
