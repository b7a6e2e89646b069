package app.callstate;

import android.content.Context;

import calldata.CallEvent;
import calldata.LogHelper;

import calls.CallEventListener;
import calls.IgnoreList;

import java.util.concurrent.TimeUnit;

import ringing.RingingHelper;

/**
 * Collects call signals that arrive separately (dial, state change, ringing, end) and reports a
 * started call only once type, number and both flags are present.
 */
public final class CallStateMonitor {

    public static final Disposer DISPOSER = new Disposer();
    private final Context context;
    private final IgnoreList ignoreList;
    private final CallStorage storage;
    private final CallEventListener listener;
    private final LogHelper logHelper;

    private final cf.h_2<CallChecker> lazyChecker;
    private ee.b_2 ringingSubscription;

    private int callType;
    private long lastStateTime;
    private long callStartTime;
    private String phoneNumber, pendingNumber, lastNumber;
    private ee.b_2 clearTimer;

    private boolean stateReceived;
    private boolean outgoing;

    public CallStateMonitor(Context context, IgnoreList ignoreList, CallStorage callStorage, CallEventListener callEventListener, LogHelper logHelper) {
        lazyChecker = cf.i_2.b(() -> new CallChecker(context));

        // -1 and "No number" are the unset markers tested by isCallReady and hasNoNumber;
        // clearState restores the same values.
        this.callType = -1;
        this.phoneNumber = "No number";
        this.pendingNumber = "No number";
        this.lastNumber = "No number";
        this.callStartTime = -1;
        this.lastStateTime = -1;
        this.context = context;
        this.ignoreList = ignoreList;
        this.storage = callStorage;
        this.listener = callEventListener;
        this.logHelper = logHelper;
    }

    private final void onCallStarted(CallEvent callEvent) {
        callStartTime = System.currentTimeMillis();
        lh.a_2.a.a("callStarted %s %s", callEvent.toString(), Long.valueOf(callStartTime));

        storage.setCallNumber(callEvent.getNumber());
        storage.setCallType(callEvent.getType());

        listener.onCallStarted(callEvent);
    }

    /**
     * lastStateTime updates on every call, ready or not. The event is built before clearState
     * because clearState resets callType and phoneNumber.
     */
    private final void notifyIfReady() {
        boolean enough = isCallReady();
        lastStateTime = System.currentTimeMillis();
        if (enough) {
            CallEvent callEvent = new CallEvent(callType, phoneNumber);
            clearState();
            onCallStarted(callEvent);
        }
    }

    private final void clearState() {
        DISPOSER.disposeIfActive(clearTimer);
        callType = -1;
        phoneNumber = "No number";
        pendingNumber = "No number";
        lastNumber = "No number";
        stateReceived = false;
        outgoing = false;
        clearTimer = null;
        lh.a_2.a.h("data cleared");
    }

    /**
     * The null check keeps at most one pending timer. clearState disposes it and sets it back to
     * null, so a later incoming state can arm another.
     */
    private final void scheduleClear() {
        if (clearTimer == null) {
            clearTimer = de.q_2.r(0).g(10000, TimeUnit.MILLISECONDS).A(ze.a_2.b()).t(be.b_2.e()).i(CallStateMonitor::onClearDisposed).x(new ge.e_2() {
                public final void onDelayElapsed(int tick) {
                    boolean clear;
                    // Clears only when outgoing is set and stateReceived is not; otherwise state
                    // is left untouched.
                    if (!outgoing || stateReceived) {
                        clear = false;
                    } else {
                        clear = true;
                    }
                    lh.a_2.a.a("Clear data after delay? %s", Boolean.valueOf(clear));
                    if (clear) {
                        clearState();
                    }
                }

                @Override
                public void accept(Object obj) {
                    onDelayElapsed(((Number) obj).intValue());
                }
            });
        }
    }

    private static final void onClearDisposed() {
        lh.a_2.a.a("Clear data after delay destroyed");
    }

    private final CallChecker getChecker() {
        return lazyChecker.getValue();
    }

    /**
     * Null or empty becomes "Private number", which passes isCallReady but can still be
     * overwritten through hasNoNumber.
     */
    private final String normalizeNumber(String str) {
        if (str == null || str.length() == 0) {
            return "Private number";
        }
        return str;
    }

    /**
     * Only "No number" blocks readiness; "Private number" counts as a number here.
     */
    private final boolean isCallReady() {
        lh.a_2.a.h("isEnough type %s phone %s outIntent %s stateIntent %s", callType, phoneNumber, outgoing, stateReceived);
        return callType != -1 && !"No number".equals(phoneNumber) && outgoing && stateReceived;
    }

    private final boolean hasNoNumber() {
        return "No number".equals(phoneNumber) || "Private number".equals(phoneNumber);
    }

    /**
     * outgoing also becomes true when the checker is disabled, so a state change alone can
     * complete the call. A known number is kept; only a missing or private one is overwritten.
     */
    private final void onOutgoingStart(String str) {
        stateReceived = true;
        outgoing = outgoing || !getChecker().isEnabled();
        lastNumber = normalizeNumber(str);
        if (hasNoNumber()) {
            phoneNumber = lastNumber;
        }
    }

    private final void onIncomingStart(String str) {
        stateReceived = true;
        outgoing = outgoing || !getChecker().isEnabled();
        lastNumber = normalizeNumber(str);
        if (hasNoNumber()) {
            phoneNumber = lastNumber;
        }
    }

    /**
     * Type is read before clearCallData, which writes 0. A stored type 1 is reported as 1, not 0.
     * An empty argument falls back to the stored number.
     */
    public final void onCallEnded(String str) {
        lh.a_2.a.a("callEnded");
        clearState();
        if (str == null || str.length() == 0) {
            str = storage.getCallNumber();
        }
        int storedType = storage.getCallType();
        storage.clearCallData();

        listener.onCallEnded(new CallEvent(storedType, str));
    }

    /**
     * Always reported with type 2, whatever type was stored.
     */
    public final void onCallMissed(String str) {
        lh.a_2.a.a("callMissed %s", str);
        clearState();
        if (str == null || str.length() == 0) {
            str = storage.getCallNumber();
        }
        storage.clearCallData();

        listener.onCallMissed(new CallEvent(2, str));
    }

    /**
     * callType is set after the start handlers and before notifyIfReady, so the readiness check
     * sees it. Only type 1 arms the clear timer.
     */
    public final void onCallStateChanged(String str, int i) {
        if (i == 1) {
            scheduleClear();
            onIncomingStart(str);
        } else {
            onOutgoingStart(str);
        }
        callType = i;
        notifyIfReady();
    }

    /**
     * An empty number is dropped without touching storage. The earlier ringing subscription is
     * disposed, so only the latest number reaches the listener.
     */
    public final void onRinging(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        lh.a_2.a.a("registerRingingState");
        storage.setCallNumber(str);
        DISPOSER.disposeIfActive(ringingSubscription);
        ringingSubscription = de.q_2.r(str).A(ze.a_2.b()).s(new ge.g_2() {
            public final Boolean isIgnored(String number) {
                return ignoreList.isIgnored(number);
            }

            @Override
            public Object apply(Object obj) {
                return isIgnored((String) obj);
            }
        }).t(be.b_2.e()).y(new ge.e_2() {
            public final void onResult(boolean ignored) {
                if (ignored) {
                    RingingHelper.onIgnoredCall();
                } else {
                    listener.onRinging(new CallEvent(0, str));
                }
            }

            @Override
            public void accept(Object obj) {
                onResult((Boolean) obj);
            }
        }, ErrorLogger.INSTANCE);
    }

    /**
     * Marks the call as outgoing. The dialed number fills phoneNumber only if none or a private
     * one is held.
     */
    public final void onDialed(String str) {
        outgoing = true;
        pendingNumber = normalizeNumber(str);
        if (hasNoNumber()) {
            phoneNumber = pendingNumber;
        }
        notifyIfReady();
    }

    public static final class Disposer {
        private Disposer() {
        }

        /**
         * Null or already disposed is a no-op.
         */
        private final void disposeIfActive(ee.b_2 disposable) {
            if (disposable != null && !disposable.f()) {
                disposable.dispose();
            }
        }
    }
}
