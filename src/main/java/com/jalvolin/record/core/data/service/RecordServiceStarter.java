/*
 * Starts and stops AudioRecordService for a call, acting as the RecorderStarter. startRecord does
 * nothing while the state listener reports a recording in progress. Otherwise it stores the call
 * details in CallRecStorage before starting the service, where SaveHelper later reads them to name
 * and save the file. stopRecord asks the platform to stop the service.
 */
package com.jalvolin.record.core.data.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

import timber.log.Timber;

@CallRec
public final class RecordServiceStarter implements RecorderStarter {

    private static final String LOG_TAG = "CALL.REC.LIB_" + RecordServiceStarter.class.getSimpleName();

    private final Context context;
    private final CallRecStorage callRecStorage;
    private final RecorderStateListener recorderStateListener;

    @Inject
    public RecordServiceStarter(Context context, CallRecStorage callRecStorage, RecorderStateListener recorderStateListener) {
        this.context = context;
        this.callRecStorage = callRecStorage;
        this.recorderStateListener = recorderStateListener;
    }

    @Override
    public void startRecord(CallRecInfo callRecInfo) {
        Timber.tag(LOG_TAG).w("try startRecord");
        // A second start during a recording is ignored, so the first call's stored details stay in
        // place.
        if (recorderStateListener.isRecording()) {
            return;
        }
        Timber.tag(LOG_TAG).w("startedRecord");
        // Written before the service is started, so the details are already stored when recording
        // begins.
        callRecStorage.saveCallRecInfo(callRecInfo);
        CallRecCrashlytics.setString("call_type", String.valueOf(callRecInfo.getType()));
        // ContextCompat uses startForegroundService on platform versions that support it and a
        // plain startService on older ones.
        ContextCompat.startForegroundService(
                context,
                new Intent(context, AudioRecordService.class)
        );
    }

    @Override
    public void stopRecord() {
        Timber.tag(LOG_TAG).w("stopRecord");
        // Stopping a service that is not running has no effect.
        context.stopService(new Intent(context, AudioRecordService.class));
    }
}
