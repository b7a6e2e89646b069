package com.eltaria.handler.core.data;

import android.content.Context;

import com.eltaria.handler.di.CallHandling;

import javax.inject.Inject;

/**
 * Persists current call number, type and state in default shared preferences so they survive
 * process restarts.
 */
@CallHandling
public final class CallStorage {
    private static final String CALL_TYPE = "acr_call_type";
    private static final String CALL_NUMBER = "acr_call_number";
    private static final String CALL_STATE = "acr_call_state";

    // Use for default values
    private static final String DEFAULT_STRING = "";
    private static final int DEFAULT_INT = 0;

    private final KeyStorage storage;

    @Inject
    public CallStorage(Context context) {
        storage = new KeyStorage(context);
    }

    //region Type and number for current call
    public void setCallNumber(String phoneNumber) {
        storage.saveString(CALL_NUMBER, phoneNumber);
    }

    public void setCallType(final int callType) {
        storage.saveInt(CALL_TYPE, callType);
    }

    public int getCallType() {
        // Returns 0 when nothing is stored, the same as after clear.
        return storage.getInt(CALL_TYPE, DEFAULT_INT);
    }

    public String getCallNumber() {
        return storage.getString(CALL_NUMBER, DEFAULT_STRING);
    }
    //endregion


    //region Current state
    public int getCurrentState() {
        return storage.getInt(CALL_STATE, DEFAULT_INT);
    }

    public void setCurrentState(int newState) {
        storage.saveInt(CALL_STATE, newState);
    }
    //endregion


    //region Clear data
    /**
     * Clear all stored call data after end of current call / missed call.
     */
    public void clear() {
        // Each field is written with its own apply, so the three writes are not atomic together.
        setCallNumber(DEFAULT_STRING);
        setCurrentState(DEFAULT_INT);
        setCallType(DEFAULT_INT);
    }
    //endregion

}
