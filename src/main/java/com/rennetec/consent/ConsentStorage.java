/*
 * Persists the consent choice, the EEA-or-unknown flag and which consent button was shown first,
 * with one boolean key each.
 */
package com.rennetec.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags in the private "renneTecContent" preferences file. Writes use apply(), so they are
 * asynchronous.
 */
public class ConsentStorage {

    private SharedPreferences preferences;
    private static final boolean DEFAULT_BOOL = false;

    public static final String CONSENT_KEY = "rennetec_consent";
    public static final String EEA_KEY = "rennetec_eea";
    public static final String ORDER_KEY = "last_order";

    public ConsentStorage(Context context) {
        preferences = context.getSharedPreferences("renneTecContent", Context.MODE_PRIVATE);
    }

    public void saveConsent(boolean data) {
        preferences.edit().putBoolean(CONSENT_KEY, data).apply();
    }

    public boolean getConsent() {
        // A missing value reads as true, meaning personalized consent.
        return preferences.getBoolean(CONSENT_KEY, true);
    }

    public void saveEeaOrUnknown(boolean data) {
        preferences.edit().putBoolean(EEA_KEY, data).apply();
    }

    public boolean getEeaOrUnknown() {
        // A missing value reads as outside the EEA until the first successful update stores the
        // real one.
        return preferences.getBoolean(EEA_KEY, DEFAULT_BOOL);
    }

    public void setPositiveAnswerWasFirst(boolean positiveAnswerWasFirst) {
        preferences.edit().putBoolean(ORDER_KEY, positiveAnswerWasFirst).apply();
    }

    /**
     * Returns a boxed Boolean that is never null, because the default false is used when the key
     * is absent.
     */
    public Boolean isPositiveAnswerWasFirst() {
        return preferences.getBoolean(ORDER_KEY, false);
    }
}
