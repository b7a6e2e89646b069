/*
 * Keeps the current call's number, type and date in the app's default SharedPreferences, so they
 * are available when a recording is saved later. Each getter falls back to the defaults in
 * RecordSaveConfig when no value is stored. clearInfo writes those defaults back.
 */
package com.jalvolin.record.core.data.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

@CallRec
public final class CallRecStorage {
    private static final String PHONE_NUMBER = "callrec_phonenumber";
    private static final String CALL_TYPE = "callrec_type";
    private static final String CALL_DATE = "callrec_date";

    private final SharedPreferences preferences;
    private final RecordSaveConfig config;

    @Inject
    public CallRecStorage(Context context, RecordSaveConfig config) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.config = config;
    }

    /**
     * Writes the default values instead of removing the keys, so the getters return the same
     * result either way.
     */
    public void clearInfo() {
        preferences.edit()
                .putString(PHONE_NUMBER, config.defCallNumber)
                .putInt(CALL_TYPE, config.defCallType)
                .putLong(CALL_DATE, config.defCallDate)
                .apply();
    }

    /**
     * Reads the three values with three separate lookups and bundles them into one CallRecInfo.
     */
    CallRecInfo getCallInfo() {
        return new CallRecInfo(getNumber(), getType(), getDate());
    }

    public long getDate() {
        return preferences.getLong(CALL_DATE, config.defCallDate);
    }

    public String getNumber() {
        return preferences.getString(PHONE_NUMBER, config.defCallNumber);
    }

    public int getType() {
        return preferences.getInt(CALL_TYPE, config.defCallType);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * getters see the new values right after this call.
     */
    public void saveCallRecInfo(CallRecInfo callRecInfo) {
        preferences.edit()
                .putString(PHONE_NUMBER, callRecInfo.getNumber())
                .putInt(CALL_TYPE, callRecInfo.getType())
                .putLong(CALL_DATE, callRecInfo.getDate())
                .apply();
    }
}
