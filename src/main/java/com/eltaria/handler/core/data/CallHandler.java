/*
 * Combines call data that arrives in separate intents into one callStarted event, and reports
 * ringing, missed and ended calls to a CallEventsListener. registerNumberAndType records a type, a
 * number and two arrival flags in volatile fields. checkData fires callStarted once all four are
 * set, then resets them. CallStorage keeps the number and type for the whole call, so callMissed
 * and callEnded can still report them when no number is passed. registerRingingState checks a
 * number against the ignore database off the main thread, then either stops the call or reports
 * ringing.
 */
package com.eltaria.handler.core.data;

import android.text.TextUtils;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;
import com.eltaria.handler.core.model.LogHelper;
import com.eltaria.handler.core.utils.CallUtils;
import com.eltaria.handler.di.CallHandling;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@CallHandling
public final class CallHandler {
    private static final String LOG_TAG = "CALL.HANDLER.LIB_" + CallHandler.class.getSimpleName();
    private final IgnoreDbClient ignoreDb;
    private final CallStorage storage;
    private final CallUtils callUtils;
    private final CallEventsListener callEventsListener;
    private final LogHelper logHelper;

    private Disposable incomingCheck;
    private Disposable cleanData;
    /**
     * -1 means no type has been registered yet.
     */
    private volatile int type = -1;
    /**
     * Number handed to callStarted; "No number" means none has arrived yet, and outgoing-call data
     * may replace it only while it is that or "Private number".
     */
    private volatile String phone = "No number";
    private volatile String extraPhone = "No number";
    private volatile String commonPhone = "No number"; // Phone from phone state intent for log
    private volatile boolean checkedOutgoingIntent = false;
    private volatile boolean checkedPhoneStateIntent = false;

    /**
     * Both times go into each check log; they are updated after logging, so a record shows the
     * previous check and the previous call start.
     */
    private volatile long lastCallStartedTime = -1L;
    private volatile long lastEventTime = -1L;

    @Inject
    public CallHandler(final IgnoreDbClient ignoreDb,
                       final CallStorage storage,
                       final CallUtils callUtils,
                       final CallEventsListener callEventsListener,
                       final LogHelper logHelper) {
        this.ignoreDb = ignoreDb;
        this.storage = storage;
        this.callUtils = callUtils;
        this.callEventsListener = callEventsListener;
        this.logHelper = logHelper;
    }

    //region Events send
    private void callStarted(CallEvent event) {
        lastCallStartedTime = System.currentTimeMillis();
        Timber.tag(LOG_TAG).d("callStarted %s %s", event.toString(), lastCallStartedTime);
        // The number and type are persisted so callEnded can report them after clearData has reset
        // the in-memory fields.
        storage.setCallNumber(event.getNumber());
        storage.setCallType(event.getType());
        callEventsListener.callStarted(event);
    }

    public void callMissed(String phoneNumber) {
        Timber.tag(LOG_TAG).d("callMissed %s", phoneNumber);
        clearData();

        // When no number is passed, fall back to the stored one
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = storage.getCallNumber();
        }

        storage.clear();
        // Missed calls are always reported with type 2, whatever type was registered.
        callEventsListener.callMissed(new CallEvent(2, phoneNumber));
    }

    public void callEnded(String phoneNumber) {
        Timber.tag(LOG_TAG).d("callEnded");
        clearData();

        // When no number is passed, fall back to the stored one
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = storage.getCallNumber();
        }

        // Stored call data is cleared at end of call
        int callType = storage.getCallType();
        // The type has to be read first, because clear() resets it to 0.
        storage.clear();
        callEventsListener.callEnded(new CallEvent(callType, phoneNumber));
    }
    //endregion


    //region Check number data
    private synchronized void checkData() {
        boolean isEnough = isEnoughData();
        logCheckDataTry(isEnough);
        lastEventTime = System.currentTimeMillis();

        // Example: an outgoing intent with "+100" sets only checkedOutgoingIntent, so this check
        // fails. A later phone-state intent with an empty number sets the other flag and keeps
        // "+100", so callStarted fires with type 1 and "+100".
        if (isEnough) {
            CallEvent valueToPass = new CallEvent(type, phone);
            // The values are copied into valueToPass before the reset, so the next call's intents
            // start from a clean state.
            clearData();
            callStarted(valueToPass);
        }
    }

    private void logCheckDataTry(boolean isEnough) {
        CallLogEvent logEvent = logHelper.prepareLogDetails(phone, commonPhone, extraPhone, type, isEnough, checkedPhoneStateIntent, checkedOutgoingIntent, lastCallStartedTime, lastEventTime);
        callEventsListener.logCheckDataTry(logEvent);
    }

    private boolean isEnoughData() {
        Timber.tag(LOG_TAG).w("isEnough type %s phone %s outIntent %s stateIntent %s", type, phone, checkedOutgoingIntent, checkedPhoneStateIntent);
        return (type != -1) && (!phone.equals("No number")) && checkedOutgoingIntent && checkedPhoneStateIntent;
    }

    private void clearData() {
        // A pending delayed clear is cancelled so it cannot wipe data registered after this reset.
        clearDisposable(cleanData);

        type = -1;
        phone = "No number";
        extraPhone = "No number";
        commonPhone = "No number";
        checkedPhoneStateIntent = false;
        checkedOutgoingIntent = false;
        cleanData = null;

        Timber.tag(LOG_TAG).w("data cleared");
    }

    private synchronized void clearDataWithDelay() {
        // Only one timer runs at a time; a second outgoing intent within 10 s keeps the first
        // timer.
        if (cleanData != null) {
            return;
        }

        // Clear data when phone state intent was not received in 10 sec
        cleanData = Single.just(0)
                .delay(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> Timber.tag(LOG_TAG).d("Clear data after delay destroyed"))
                .subscribe(ignored -> {
                    // This only runs if clearData has not disposed the timer, and it drops data
                    // only when the outgoing intent arrived without a phone-state intent.
                    boolean shouldClear = checkedOutgoingIntent && !checkedPhoneStateIntent;
                    Timber.tag(LOG_TAG).d("Clear data after delay? %s", shouldClear);
                    if (shouldClear) {
                        clearData();
                    }
                });
    }

    private void registerNumberOnIncomingCall(final String phoneNumber) {
        // Data from incoming intent is highest priority
        checkedPhoneStateIntent = true;
        checkedOutgoingIntent = true;
        commonPhone = handleNumber(phoneNumber);
        // Unlike the outgoing path, this overwrites phone unconditionally and sets both flags, so
        // the checkData that follows succeeds.
        phone = commonPhone;
    }

    private synchronized void registerNumberOnOutgoingCall(final String phoneNumber, boolean outgoing) {
        // If data from outgoing intent - save
        if (outgoing) {
            checkedOutgoingIntent = true;
            extraPhone = handleNumber(phoneNumber);

            // A real number taken earlier is kept; e.g. phone "+100" stays when this intent brings
            // "+200".
            if (isPhoneRequiresUpdate()) {
                phone = extraPhone;
            }
        }
        // Otherwise just register data from phone state intent
        else {
            checkedPhoneStateIntent = true;
            // The phone-state intent sets both flags, so on its own it is enough to start a call
            // of type 1.
            checkedOutgoingIntent = true;
            commonPhone = handleNumber(phoneNumber);

            if (isPhoneRequiresUpdate()) {
                phone = commonPhone;
            }
        }
    }

    private String handleNumber(String number) {
        // Empty number is treated as a private one
        return !isValidNumber(number) ? "Private number" : number;
    }

    private boolean isValidNumber(String number) {
        return !TextUtils.isEmpty(number);
    }

    private boolean isPhoneRequiresUpdate() {
        return phone.equals("No number") || phone.equals("Private number");
    }
    //endregion


    //region Incoming number handling
    public void registerRingingState(String phone) {
        // Empty numbers are ignored, so neither storage nor the block check ever sees them.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        Timber.tag(LOG_TAG).d("registerRingingState");
        storage.setCallNumber(phone);

        final String ringingCall = phone;

        // A check that is still running is disposed, so only the latest ringing number can stop
        // the call or be reported.
        clearDisposable(incomingCheck);
        incomingCheck = Single.just(phone)
                .subscribeOn(Schedulers.io())
                .map(ph -> ignoreDb.isBlocked(ph))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needReject -> {
                    if (needReject) {
                        callUtils.stopCall();
                    }
                    else {
                        callEventsListener.ringingRegistered(new CallEvent(0, ringingCall));
                    }
                }, Timber::e);
    }
    //endregion


    //region Number and type registration
    public synchronized void registerNumberAndType(String phoneNumber, final int type, boolean fromOutgoingIntent) {
        // Type 1 may need data from both intents; any other type is treated as complete after a
        // single intent.
        if (type == 1) {
            if (fromOutgoingIntent) {
                clearDataWithDelay();
            }
            registerNumberOnOutgoingCall(phoneNumber, fromOutgoingIntent);
        }
        else {
            registerNumberOnIncomingCall(phoneNumber);
        }

        // The type is set after the number so that checkData sees both; it overrides any type set
        // by an earlier intent.
        this.type = type;
        checkData();
    }
    //endregion


    //region Common methods
    private static void clearDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
    //endregion

}
