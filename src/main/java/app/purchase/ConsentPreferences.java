/*
 * Typed accessors over a PreferenceStore for four keys: contacts consent, whether the consent
 * prompt was shown, an ads consent value stored as a long, and a first-launch flag for the
 * paywall. Reads return a fixed default when the key is absent, and writes go straight to the
 * store.
 */
package app.purchase;

import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentPreferences {
    private final PreferenceStore preferences;


    public ConsentPreferences(PreferenceStore preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        this.preferences = preference;
    }

    public final boolean isContactsConsent() {
        return this.preferences.getBoolean("contacts_consent", false);
    }

    public final boolean isContactsConsentShown() {
        return this.preferences.getBoolean("contacts_consent_shown", false);
    }

    public final long getAdsConsent() {
        // Returns -1 when nothing has been stored under the key.
        return this.preferences.getLong("ads_consent", -1L);
    }

    public final boolean isFirstLaunchIap() {
        // Defaults to true, so a fresh store counts as first launch until setFirstLaunchIap(false)
        // or setFirstRun(false) writes the key.
        return this.preferences.getBoolean("first_launch_iap", true);
    }

    /**
     * The contacts consent question has been answered (accepted or declined) once.
     */
    public final boolean isConsentCollected() {
        // Reads only the shown flag, so this is true after markContactsConsentShown whatever
        // setContactsConsent stored.
        return isContactsConsentShown();
    }

    /**
     * First run as far as the first-launch paywall is concerned.
     */
    public final boolean isFirstRun() {
        return isFirstLaunchIap();
    }

    public final void setFirstRun(boolean firstRun) {
        setFirstLaunchIap(firstRun);
    }

    public final void setContactsConsent(boolean consent) {
        this.preferences.putBoolean("contacts_consent", consent);
    }

    /**
     * No method in this class sets the shown flag back to false.
     */
    public final void markContactsConsentShown() {
        this.preferences.putBoolean("contacts_consent_shown", true);
    }

    public final void setFirstLaunchIap(boolean firstLaunch) {
        this.preferences.putBoolean("first_launch_iap", firstLaunch);
    }

    public final void setAdsConsent(long value) {
        this.preferences.putLong("ads_consent", value);
    }
}
