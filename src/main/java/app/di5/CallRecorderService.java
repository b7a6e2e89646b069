package app.di5;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.di2.AppComponent;
import app.recording.CallPreferences;
import app.recording.CallPreferencesFactory;

import calls.CallData;

import com.jalvolin.record.core.data.service.AudioRecordService;

import di.RecordComponent;
import di.ServiceComponentFactory;

import helper.HelperComponent;

import timber.log.Timber;

/**
 * The recorder bootstrap. init builds the record component from the app graph; start builds the
 * call-state side (manifest CallReceiver and AcrCallScreeningService -> CallStateMonitor -> the call
 * handler); startRecording / stopRecording run the recording service.
 */
public final class CallRecorderService {
    private static final String TAG = "CALL.REC.LIB_" + CallRecorderService.class.getSimpleName();
    private static CallRecorderService instance;

    private final Context context;
    private final CallPreferences callPreferences;

    private CallRecorderService(AppComponent main) {
        this.context = main.getContext();
        this.callPreferences = CallPreferencesFactory.newInstance(context, main.getPermissionRepository());
    }

    public static void init() {
        AppComponent main = SubscriptionService.INSTANCE.getMainComponent();
        RecordComponent.initAndGet(ServiceComponentFactory.create()
                .contextApi(main).databaseApi(main).preferencesApi(main).listenersApi(main).audioSettingsApi(main)
                .build());
        instance = new CallRecorderService(main);
    }

    /**
     * Builds the helper component, which hands the call-state monitor to the phone-state receiver
     * and the call-screening service.
     */
    public static void start() {
        SubscriptionService.INSTANCE.getComponent(HelperComponent.class);
    }

    public static CallRecorderService getInstance() {
        return instance;
    }

    /**
     * Saves the call details for the recording service, then starts it in the foreground.
     */
    public void startRecording(CallData callData) {
        Timber.tag(TAG).w("startRecording %s", callData.getNumber());
        callPreferences.storeCallInfo(callData);
        ContextCompat.startForegroundService(context, new Intent(context, AudioRecordService.class));
    }

    public void stopRecording() {
        Timber.tag(TAG).w("stopRecording");
        context.stopService(new Intent(context, AudioRecordService.class));
    }
}
