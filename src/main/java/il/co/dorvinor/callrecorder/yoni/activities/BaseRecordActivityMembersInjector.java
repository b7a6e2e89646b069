/*
 * Static setters that each write one dependency straight into a protected field of
 * BaseRecordActivity, which is reachable because both share a package. Go by the parameter type:
 * injectSettingsHelper fills folderHelper, injectBilling fills billing, and injectPreferences
 * fills preferenceStore.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import app.purchase.ConsentPreferences;
import app.di.Eligibility;
import app.timing.SettingsRepository;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;

public abstract class BaseRecordActivityMembersInjector implements MembersInjector<BaseRecordActivity> {

    public static void injectSettingsHelper(BaseRecordActivity instance, ConsentPreferences folderHelper) {
        instance.folderHelper = folderHelper;
    }

    public static void injectBilling(BaseRecordActivity instance, SettingsRepository billing) {
        instance.billing = billing;
    }

    public static void injectAdManager(BaseRecordActivity instance, AdsController adManager) {
        instance.adManager = adManager;
    }

    public static void injectPreferences(BaseRecordActivity instance, Eligibility preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }
}
