package app.di5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.di2.AppComponent;
import app.recording.CallPreferences;
import app.recording.CallPreferencesFactory;

import calls.CallData;

import com.jalvolin.record.core.data.service.AudioRecordService;

import di.RecordComponent;
import di.ServiceComponentFactory;

import events.CallEvent;

import listeners.CallEventListener;

import timber.log.Timber;

/**
 * The recorder bootstrap. init builds the record component from the app graph; start passes the
 * phone-state broadcasts on to the call handler as call events; startRecording / stopRecording
 * run the recording service.
 */
public final class CallRecorderService {
    private static final String TAG = "CALL.REC.LIB_" + CallRecorderService.class.getSimpleName();
    private static CallRecorderService instance;

    private final Context context;
    private final CallPreferences callPreferences;
    private final CallEventListener callHandler;

    private CallRecorderService(AppComponent main) {
        this.context = main.getContext();
        this.callPreferences = CallPreferencesFactory.newInstance(context, main.getPermissionRepository());
        this.callHandler = main.getCallEventListener();
    }

    public static void init() {
        AppComponent main = SubscriptionService.INSTANCE.getMainComponent();
        RecordComponent.initAndGet(ServiceComponentFactory.create()
                .contextApi(main).databaseApi(main).preferencesApi(main).listenersApi(main).audioSettingsApi(main)
                .build());
        instance = new CallRecorderService(main);
    }

    public static void start() {
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        CallStateReceiver receiver = new CallStateReceiver(instance.callHandler);
        // The phone-state broadcasts come from the system, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            instance.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            instance.context.registerReceiver(receiver, filter);
        }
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

    /**
     * Turns the phone-state broadcasts into call events: ringing, started (answered or dialled),
     * missed (rang without pickup) and ended. Type 0 is incoming, 1 outgoing.
     */
    static final class CallStateReceiver extends BroadcastReceiver {
        private final CallEventListener listener;
        private String lastState = TelephonyManager.EXTRA_STATE_IDLE;
        private String number = "Private number";
        private int type = 1;

        CallStateReceiver(CallEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                type = 1;
                setNumber(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
                return;
            }
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // The number may come in a second broadcast of the same state.
            setNumber(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            if (state == null || state.equals(lastState)) {
                return;
            }
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                type = 0;
                listener.onCallRinging(new CallEvent(type, number));
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                if (!TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                    type = 1;
                }
                listener.onCallStarted(new CallEvent(type, number));
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                listener.onCallMissed(new CallEvent(type, number));
            } else {
                listener.onCallEnded(new CallEvent(type, number));
            }
            lastState = state;
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                number = "Private number";
            }
        }

        private void setNumber(String value) {
            if (value != null && !value.isEmpty()) {
                number = value;
            }
        }
    }
}
