/*
 * Builds call events from separate dial, state, ringing and end signals and hands them to the
 * CallEventListener. onDialed and onCallStateChanged fill shared fields, and notifyIfReady fires
 * onCallStarted once the type, number, outgoing flag and state flag are all set, then resets them.
 * The start number and type are saved in CallStorage for onCallEnded and onCallMissed. A 10-second
 * timer drops a dial that no state follows, and onRinging checks the ignore list off the main
 * thread.
 */
package app.callstate;

import android.content.Context;

import app.notify.WhitelistDatabase;

import com.eltaria.handler.core.model.LogHelper;

import events.CallEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.CallEventListener;

import ringing.RingingHelper;

import timber.log.Timber;

public final class CallStateMonitor {

    /**
     * The only Disposer instance, since its constructor is private; both the clear timer and the
     * ringing lookup are disposed through it.
     */
    public static final Disposer DISPOSER = new Disposer();
    private final Context context;
    private final WhitelistDatabase ignoreList;
    private final CallStorage storage;
    private final CallEventListener listener;
    private final LogHelper logHelper;

    private final Lazy<CallChecker> lazyChecker;
    private Disposable ringingSubscription;

    private int callType;
    private long lastStateTime;
    private long callStartTime;
    /**
     * "No number" is the unset value and "Private number" is what normalizeNumber gives for null
     * or empty input; hasNoNumber treats both as replaceable.
     */
    private String phoneNumber, pendingNumber, lastNumber;
    private Disposable clearTimer;

    private boolean stateReceived;
    private boolean outgoing;

    public CallStateMonitor(Context context, WhitelistDatabase ignoreList, CallStorage callStorage, CallEventListener callEventListener, LogHelper logHelper) {
        lazyChecker = LazyKt.lazy(() -> new CallChecker(context));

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
        // The number and type stored here are read back by onCallEnded: the type always, the
        // number only when its own argument is empty.
        callStartTime = System.currentTimeMillis();
        Timber.d("callStarted %s %s", callEvent.toString(), Long.valueOf(callStartTime));

        storage.setCallNumber(callEvent.getNumber());
        storage.setCallType(callEvent.getType());

        listener.onCallStarted(callEvent);
    }

    private final void notifyIfReady() {
        boolean enough = isCallReady();
        lastStateTime = System.currentTimeMillis();
        if (enough) {
            // The event is built before clearState resets the fields. For example,
            // onDialed("12345") sets outgoing and the number but the type is still -1, so nothing
            // fires; a following onCallStateChanged("12345", 2) sets stateReceived and type 2, and
            // this builds CallEvent(2, "12345").
            CallEvent callEvent = new CallEvent(callType, phoneNumber);
            clearState();
            onCallStarted(callEvent);
        }
    }

    private final void clearState() {
        // Disposing here keeps an old timer from later clearing fields set by a new dial.
        DISPOSER.disposeIfActive(clearTimer);
        callType = -1;
        phoneNumber = "No number";
        pendingNumber = "No number";
        lastNumber = "No number";
        stateReceived = false;
        outgoing = false;
        clearTimer = null;
        Timber.w("data cleared");
    }

    /**
     * The null check keeps at most one pending timer. clearState disposes it and sets it back to
     * null, so a later dial or state can arm another.
     */
    private final void scheduleClear() {
        if (clearTimer == null) {
            clearTimer = Single.just(0).delay(10000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(CallStateMonitor::onClearDisposed).subscribe(new Consumer<Object>() {
                public final void onDelayElapsed(int tick) {
                    boolean clear;
                    // Clears only when a dial set outgoing and no state arrived within the delay.
                    // For example, onCallStateChanged(n, 1) with the checker enabled arms the
                    // timer but leaves outgoing false, so the timer later clears nothing.
                    if (!outgoing || stateReceived) {
                        clear = false;
                    } else {
                        clear = true;
                    }
                    Timber.d("Clear data after delay? %s", Boolean.valueOf(clear));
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
        Timber.d("Clear data after delay destroyed");
    }

    private final CallChecker getChecker() {
        return lazyChecker.getValue();
    }

    /**
     * Null and empty both become "Private number", so phoneNumber is never held as an empty
     * string.
     */
    private final String normalizeNumber(String str) {
        if (str == null || str.length() == 0) {
            return "Private number";
        }
        return str;
    }

    private final boolean isCallReady() {
        Timber.w("isEnough type %s phone %s outIntent %s stateIntent %s", callType, phoneNumber, outgoing, stateReceived);
        // A private number passes this test; only the "No number" value blocks it.
        return callType != -1 && !"No number".equals(phoneNumber) && outgoing && stateReceived;
    }

    private final boolean hasNoNumber() {
        return "No number".equals(phoneNumber) || "Private number".equals(phoneNumber);
    }

    private final void onOutgoingStart(String str) {
        stateReceived = true;
        // When getChecker().isEnabled() is false, outgoing is forced true, so a state with no dial
        // can satisfy isCallReady; once true, outgoing stays true until clearState.
        outgoing = outgoing || !getChecker().isEnabled();
        lastNumber = normalizeNumber(str);
        // A held real number is kept and only an unset or private one is replaced, so a number
        // dialed earlier wins over the state's number.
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

    public final void onCallEnded(String str) {
        Timber.d("callEnded");
        clearState();
        if (str == null || str.length() == 0) {
            str = storage.getCallNumber();
        }
        // The stored type is read before clearCallData resets it to 0; a call never reported as
        // started yields type 0.
        int storedType = storage.getCallType();
        storage.clearCallData();

        listener.onCallEnded(new CallEvent(storedType, str));
    }

    public final void onCallMissed(String str) {
        Timber.d("callMissed %s", str);
        clearState();
        if (str == null || str.length() == 0) {
            str = storage.getCallNumber();
        }
        storage.clearCallData();

        // The missed event always carries type 2; unlike onCallEnded, the stored type is not read.
        listener.onCallMissed(new CallEvent(2, str));
    }

    /**
     * callType is set after the start handlers and before notifyIfReady, so the readiness check
     * sees it. Of the states, only type 1 arms the clear timer.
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

    public final void onRinging(String str) {
        // A null or empty number returns early: nothing is stored and no ringing event is sent.
        if (str == null || str.length() == 0) {
            return;
        }
        Timber.d("registerRingingState");
        storage.setCallNumber(str);
        // Disposing the previous lookup means only the latest ringing number can deliver a result.
        DISPOSER.disposeIfActive(ringingSubscription);
        // The ignore-list query runs on an io thread and its result is handled on the main thread;
        // errors go to ErrorLogger, so a failed lookup sends no ringing event.
        ringingSubscription = Single.just(str).subscribeOn(Schedulers.io()).map(new Function<String, Boolean>() {
            public final Boolean isIgnored(String number) {
                return ignoreList.isWhitelisted(number);
            }

            @Override
            public Boolean apply(String obj) {
                return isIgnored(obj);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            public final void onResult(boolean ignored) {
                // A listed number goes to RingingHelper.onIgnoredCall; any other gets a type 0
                // ringing event with the original number.
                if (ignored) {
                    RingingHelper.onIgnoredCall();
                } else {
                    listener.onCallRinging(new CallEvent(0, str));
                }
            }

            @Override
            public void accept(Boolean obj) {
                onResult(obj);
            }
        }, ErrorLogger.INSTANCE);
    }

    /**
     * Marks the call as outgoing. The dialed number fills phoneNumber only if none or a private
     * one is held. The clear timer drops the dial if no state follows it within 10 s.
     */
    public final void onDialed(String str) {
        scheduleClear();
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
         * Null and already disposed values are skipped, so callers can pass fields that were never
         * set.
         */
        private final void disposeIfActive(Disposable disposable) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
