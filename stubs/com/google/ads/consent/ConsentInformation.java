// Stand-in for the Google Mobile Ads Consent SDK ConsentInformation. It keeps the consent status
// in its own preferences like the SDK does. With no consent server to ask, an update answers on
// the main thread with the stored status, the request location outside the EEA (or, as on a test
// device, the debug geography set through setDebugGeography) and Google as the only ad provider. One
// instance per application, as in the SDK.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context appContext;
    private final SharedPreferences preferences;
    private boolean inEeaOrUnknown = true;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        appContext = context.getApplicationContext();
        preferences = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) instance = new ConsentInformation(context);
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            inEeaOrUnknown = debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
            listener.onConsentInfoUpdated(getConsentStatus());
        });
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public DebugGeography getDebugGeography() {
        return debugGeography;
    }

    public List<AdProvider> getAdProviders() {
        return Collections.singletonList(new AdProvider("1", "Google", "https://policies.google.com/technologies/partner-sites"));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("consent_status", status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }
}
