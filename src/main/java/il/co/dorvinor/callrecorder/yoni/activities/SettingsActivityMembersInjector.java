/*
 * Two static setters: injectPreferences fills SettingsActivity's settingsStore with a
 * PreferenceStore, and injectSettingsHelper fills consentState with a ConsentPreferences.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import app.purchase.ConsentPreferences;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;

public abstract class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {

    public static void injectPreferences(SettingsActivity instance, PreferenceStore settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectSettingsHelper(SettingsActivity instance, ConsentPreferences settingsHelper) {
        instance.consentState = settingsHelper;
    }
}
