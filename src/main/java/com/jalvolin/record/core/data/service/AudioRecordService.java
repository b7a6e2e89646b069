package com.jalvolin.record.core.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.compat.BooleanHolder;
import app.recording.CallPreferences;

import audiorecord.RecordController;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.api.RecordingListener;

import di.RecordComponent;

import events.RecordRegistry;

import timber.log.Timber;

/**
 * Foreground service that records the current call: it starts the recorder when started and
 * stops it (the recording is then saved) when stopped.
 */
public class AudioRecordService extends Service {
    private static final String TAG = "CALL.REC.LIB_" + AudioRecordService.class.getSimpleName();

    RecordController recordController;
    RecordRegistry recordRegistry;
    CallPreferences callPreferences;
    /**
     * value: whether a notification is shown after each saved recording.
     */
    BooleanHolder serviceConfig;
    CallRecListeners recordingListeners;
    /** Posts the notification of the last stopped call once its recording is saved. */
    private static RecordingListener savedNotifier;

    @Override
    public void onCreate() {
        super.onCreate();
        RecordComponent.getInstance().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(RecordRegistry.NOTIFY_RECORDING_ID, recordRegistry.getRecordingNotification());
        if (!recordController.isRecording()) {
            Timber.tag(TAG).w("Start recording %s", callPreferences.getPhoneNumber());
            recordController.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recordController.isRecording()) {
            Timber.tag(TAG).w("Stop recording");
            // The notification waits for the save; a recording thrown away never reaches it.
            recordingListeners.removeListener(savedNotifier);
            savedNotifier = null;
            if (serviceConfig.value) {
                String number = callPreferences.getPhoneNumber();
                savedNotifier = new RecordingListener() {
                    @Override
                    public void recordingSaved() {
                        recordingListeners.removeListener(this);
                        recordRegistry.makePostRecordNotification(number);
                    }
                };
                recordingListeners.addListener(savedNotifier);
            }
            recordController.stop();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
