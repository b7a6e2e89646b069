/*
 * Turns telephony broadcasts into call-level hooks for subclasses. An outgoing-call broadcast only
 * records the dialed number, while phone-state broadcasts are mapped to TelephonyManager call
 * states and passed to onCallStateChanged. That method compares each state with the previous one
 * to decide whether a call started, ended or was missed, then calls the matching hook. The last
 * state, call direction and number are static, so they persist across receiver instances. Nothing
 * is handled unless AppStateStore reports the app enabled.
 */
package il.co.dorvinor.callrecorder.yoni.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import il.co.dorvinor.callrecorder.yoni.libraries.AppStateStore;

public abstract class PhonecallReceiver extends BroadcastReceiver {

    private static final int RECEIVE_DELAY = 3000;
    /**
     * Starts at idle, so the first RINGING or OFFHOOK broadcast counts as a change.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static boolean isIncoming;
    private static String savedNumber;
    protected Context context;




    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        AppStateStore appStateStore = new AppStateStore();
        if (appStateStore.isAppEnabled())
            handleReceiveddData(intent);
    }

    private void handleReceiveddData(Intent intent) {
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //Outgoing call
            savedNumber = getResultData();
            if (savedNumber == null)
                savedNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");


            if (savedNumber == null)
                savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");

            if (savedNumber == null)
                savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");

        } else {

            // 0 equals CALL_STATE_IDLE, so a state string that matches none of the three below is
            // treated as idle.
            int state = 0;
            String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String number;
            number = intent.getExtras().getString("incoming_number");

            if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE))
                state = TelephonyManager.CALL_STATE_IDLE;


            else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
                state = TelephonyManager.CALL_STATE_OFFHOOK;


            else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING))
                state = TelephonyManager.CALL_STATE_RINGING;

            onCallStateChanged(state, number);
        }
    }

    protected void onIncomingCallStarted(String number) {

    }

    protected void onOutgoingCallStarted(String number) {

    }

    protected void onIncomingCallEnded(String number) {
    }

    protected void onOutgoingCallEnded(final String number) {
    }

    protected void onMissedCall(String number) {
    }

    //Deals with actual events
    public void onCallStateChanged(int state, String number) {
        // Repeated broadcasts of an unchanged state are ignored, so each hook fires once per
        // transition.
        if (lastState == state) {
            //No change, debounce extras
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                // Replaces any number kept from an earlier outgoing call.
                savedNumber = number;
                onIncomingCallStarted(number);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;

                    if (savedNumber != null) {
                        onOutgoingCallStarted(savedNumber);
                    }

                }

                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {

                    //Ring but no pickup-  a miss
                    onMissedCall(savedNumber);

                } else if (isIncoming) {


                    onIncomingCallEnded(savedNumber);
                } else {
                    if (savedNumber != null) {
                        onOutgoingCallEnded(savedNumber);
                    }

                }
                break;
        }
        // Stored only after the hooks run, so the checks above still see the previous state.
        lastState = state;
    }

}
