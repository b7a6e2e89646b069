package il.co.dorvinor.callrecorder.yoni.listener;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;

import il.co.dorvinor.callrecorder.yoni.Sqlite.IgnoreListHandler;
import il.co.dorvinor.callrecorder.yoni.libraries.Preference;
import il.co.dorvinor.callrecorder.yoni.libraries.UpdatePreference;
import il.co.dorvinor.callrecorder.yoni.receiver.CallReceiver;
import il.co.dorvinor.callrecorder.yoni.service.RecordService;

/**
 * Turns telephony state changes into starting and stopping RecordService, keeping the call state
 * in the shared CallReceiver.phoneStatus.
 */
public class PhoneListener extends PhoneStateListener {
    private static final String TAG = "CallWatcher";

    public static final String CALL_START_TIME = "start_time";
    public static final String CALL_END_TIME = "end_time";
    public static final String OUTGOING_CALL = "outgoing_call";
    public static final String PHONE_NUMBER = "phone";
    public static final String UNLISTED_NUMBER = "-2";

    public static final int MAX_IDLE_COUNT = 30;

    private Context context;

    /**
     * These fields are static, so they are shared by every listener instance and outlive each one.
     */
    private static Preference preference;
    private static long lastTotalUsageUpdate;
    private static long totalUsage;

    public PhoneListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.i("CallState", "State: " + state);
        // Nothing happens until CallReceiver has set up phoneStatus.
        if(CallReceiver.phoneStatus == null) return;
        UpdatePreference updatePreference = new UpdatePreference(context);

        if(!updatePreference.getAppEnable()){
            return;
        }
        if (preference == null) {
            preference = new Preference(context);
        }
        // Later callbacks often carry an empty number, and this guard keeps the number learned
        // from an earlier state.
        if(!TextUtils.isEmpty(incomingNumber)) {
            CallReceiver.phoneStatus.phoneNumber = incomingNumber;
        }
        // The state is applied before the two checks below, which read the updated status.
        CallReceiver.phoneStatus.onStateChanged(state);
        Log.i(TAG, "state: " + state);
        Log.i(TAG, "CallReceiver.phoneStatus.recordingIsNeeded(): " + CallReceiver.phoneStatus.recordingIsNeeded());
        if (CallReceiver.phoneStatus.recordingIsNeeded()){
            // The start time is set before the service starts so that the service can read it.
            CallReceiver.phoneStatus.startCallTime = System.currentTimeMillis();
            CallReceiver.phoneStatus.recordIsStarted = true;
            Log.e(TAG, "Call is started, phone number: " + CallReceiver.phoneStatus.phoneNumber);
            context.startService(new Intent(context, RecordService.class));
        }else if (CallReceiver.phoneStatus.recordIsEnding()){
            Log.e(TAG, "Call is ending " + CallReceiver.phoneStatus.toString());
            context.stopService(new Intent(context, RecordService.class));
            // The shared status is reset after stopService so the next call begins fresh.
            CallReceiver.reset();
        }
    }

    /**
     * An empty or hidden number is recorded. If the ignore-list lookup throws, the call is not
     * recorded.
     */
    private boolean recordThisContact(String phoneNumber){
        if(TextUtils.isEmpty(phoneNumber)) return true;
        try {
            IgnoreListHandler sqlHandler = new IgnoreListHandler(context);
            return sqlHandler.recordHim(phoneNumber);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }
}
