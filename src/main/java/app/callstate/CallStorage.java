/*
 * Keeps the current call's number, type and state in the app's default SharedPreferences through
 * PreferenceStore, so the values outlive any one object holding them.
 */
package app.callstate;

import android.content.Context;

public final class CallStorage {

    private static final String KEY_CALL_NUMBER = "acr_call_number";
    private static final String KEY_CALL_TYPE = "acr_call_type";
    private static final String KEY_CALL_STATE = "acr_call_state";

    private final PreferenceStore prefs;

    public CallStorage(Context context) {
        this.prefs = new PreferenceStore(context);
    }

    public void clearCallData() {
        // Resets to "" and 0, the same values the getters return for missing keys, so a cleared
        // store reads like one never written.
        setCallNumber("");
        setCallState(0);
        setCallType(0);
    }

    public String getCallNumber() {
        return prefs.getString(KEY_CALL_NUMBER, "");
    }

    public int getCallType() {
        return prefs.getInt(KEY_CALL_TYPE, 0);
    }

    public int getCallState() {
        return prefs.getInt(KEY_CALL_STATE, 0);
    }

    public void setCallNumber(String s) {
        prefs.putString(KEY_CALL_NUMBER, s);
    }

    public void setCallType(int i) {
        prefs.putInt(KEY_CALL_TYPE, i);
    }

    public void setCallState(int i) {
        prefs.putInt(KEY_CALL_STATE, i);
    }

}
