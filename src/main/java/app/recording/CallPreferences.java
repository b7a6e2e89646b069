/*
 * Keeps the current call's phone number, type and date in the app's default SharedPreferences
 * under three fixed keys. Each getter falls back to the injected TimedValue field (name, count,
 * timestamp) when its key is absent. storeCallInfo writes a CallData, loadCallInfo reads it back
 * through the getters, and saveCallInfo overwrites all three keys with the TimedValue values.
 */
package app.recording;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import calls.CallData;

import app.compat.TimedValue;

public final class CallPreferences
{
    private final SharedPreferences prefs;
    private final TimedValue callInfo;

    public CallPreferences(Context context, TimedValue callInfo)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.callInfo = callInfo;
    }

    /**
     * Stores the default call values.
     * */
    public void saveCallInfo()
    {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // getters called right after this see the defaults.
        prefs.edit()
                .putString("callrec_phonenumber", callInfo.name)
                .putInt("callrec_type", callInfo.count)
                .putLong("callrec_date", callInfo.timestamp)
                .apply();
    }

    CallData loadCallInfo()
    {
        return new CallData(getPhoneNumber(), getCallType(), getCallDate());
    }

    public long getCallDate()
    {
        return prefs.getLong("callrec_date", callInfo.timestamp);
    }

    public String getPhoneNumber()
    {
        return prefs.getString("callrec_phonenumber", callInfo.name);
    }

    public int getCallType()
    {
        return prefs.getInt("callrec_type", callInfo.count);
    }

    public void storeCallInfo(CallData callInfo)
    {
        prefs.edit()
                .putString("callrec_phonenumber", callInfo.getNumber())
                .putInt("callrec_type", callInfo.getType())
                .putLong("callrec_date", callInfo.getDate())
                .apply();
    }
}
