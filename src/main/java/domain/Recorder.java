package domain;

import android.content.Context;

import app.recording.CallPreferences;

import audiorecord.RecordController;

import events.RecordRegistry;

/**
 * The recorder as the app sees it: whether a call is being recorded right now.
 */
public final class Recorder {
    private final Context context;
    private final CallPreferences callPreferences;
    private final RecordController recordController;
    private final RecordRegistry registry;

    public Recorder(Context context, CallPreferences callPreferences, RecordController recordController, RecordRegistry registry) {
        this.context = context;
        this.callPreferences = callPreferences;
        this.recordController = recordController;
        this.registry = registry;
    }

    public boolean isRecording() {
        return recordController.isRecording();
    }
}
