package listeners;

import events.CallEvent;

/**
 * Receives the call-state events: ringing, started (answered or dialled), ended and missed.
 */
public interface CallEventListener {

    void onCallRinging(CallEvent callEvent);

    void onCallStarted(CallEvent callEvent);

    void onCallEnded(CallEvent callEvent);

    void onCallMissed(CallEvent callEvent);
}
