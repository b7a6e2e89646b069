/*
 * Keeps the details of the call being recorded (number, start time, state and type) in KeyStorage
 * under fixed keys, so SaveHelper can read them back when the finished recording is saved.
 */
package com.jalvolin.record.data;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallStorage {

    private final KeyStorage storage;

    @Inject
    public CallStorage(KeyStorage storage) {
        this.storage = storage;
    }

    /**
     * Resets every field to its idle value: an empty number, a start date of -1, and 0 for both
     * state and type.
     */
    public void clear() {
        setCallNumber("");
        setCallStartDate(-1);
        setCurrentState(0);
        setCallType(0);
    }

    public void setCurrentState(int state) {
        storage.saveInt("call_state", state);
    }

    public int getCurrentState() {
        return storage.getInt("call_state");
    }

    public void setCallStartDate(long startDate) {
        storage.saveLong("call_start_date", startDate);
    }

    public long getCallStartDate() {
        return storage.getLong("call_start_date");
    }

    public void setCallNumber(String number) {
        storage.saveString("call_number", number);
    }

    public String getCallNumber() {
        return storage.getString("call_number");
    }

    public int getCallType() {
        return storage.getInt("call_type");
    }

    public void setCallType(int type) {
        storage.saveInt("call_type", type);
    }
}
