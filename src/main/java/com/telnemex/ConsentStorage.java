/*
 * Persists three booleans under fixed keys: the consent answer, the EEA-or-unknown flag and the
 * dialog button-order flag. ConsentController reads them for its starting values before the
 * network answers, and writes them back after each update or choice.
 */
package com.telnemex;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.ConsentProvider;

/**
 * Backed by a private "renneTecContent" preferences file. Writes use apply(), so they are
 * asynchronous.
 */
public class ConsentStorage implements ConsentProvider{

    public static final String CONSENT_KEY = "rennetec_consent";
    public static final String EEA_KEY  = "rennetec_eea";
    public static final String ORDER_KEY = "last_order";

    private static final boolean DEFAULT_BOOL = false;
    private SharedPreferences preferences;


    public ConsentStorage(Context context) {
        this.preferences = context.getSharedPreferences("renneTecContent", Context.MODE_PRIVATE);
    }

    @Override
    public boolean getConsent() {
        // Defaults to true, so before any answer is saved the controller treats the user as
        // personalized.
        return preferences.getBoolean(CONSENT_KEY, true);
    }

    @Override
    public boolean getEeaOrUnknown() {
        // Defaults to false, so until the first successful update the user counts as outside the
        // EEA and showConsent shows nothing.
        return preferences.getBoolean(EEA_KEY, DEFAULT_BOOL);
    }

    public Boolean isPositiveAnswerWasFirst() {
        // goToConsentDialog reads and flips this each time the dialog is built; it defaults to
        // false.
        return preferences.getBoolean(ORDER_KEY, DEFAULT_BOOL);
    }

    public void saveConsent(boolean consent) {
        preferences.edit().putBoolean(CONSENT_KEY, consent).apply();
    }

    public void saveEeaOrUnknown(boolean eeaOrUnknown) {
        preferences.edit().putBoolean(EEA_KEY, eeaOrUnknown).apply();
    }

    public void setPositiveAnswerWasFirst(boolean isPositiveAnswerWasFirst) {
        preferences.edit().putBoolean(ORDER_KEY, isPositiveAnswerWasFirst).apply();
    }
}
