/*
 * Static setters that write each of MainActivity's eight injected dependencies into its
 * package-visible fields, one field per method, with no checks. Method names do not always match
 * the field they fill: injectRecorder sets recorder from a SyncManager, injectNavigator sets
 * navigator from an Eligibility, injectRouter sets callerIdResolver, injectBillingLoader sets
 * themeConfig, and injectSyncHelper sets contactsCollectionStarter. Wire them by parameter type.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import app.callerid.CallerIdResolver;
import app.callerid.ContactsCollectionStarter;
import app.di.Eligibility;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;
import storage.RecordStore;
import app.calls.sync.SyncManager;
import config.ThemeConfig;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {

    /**
     * The value is assigned as given; a null is not rejected here.
     */
    public static void injectDependency(MainActivity instance, RecordStore dependency) {
        instance.recordStore = dependency;
    }

    public static void injectAdManager(MainActivity instance, AdsController adManager) {
        instance.adManager = adManager;
    }

    public static void injectRecorder(MainActivity instance, SyncManager recorder) {
        instance.recorder = recorder;
    }

    public static void injectNavigator(MainActivity instance, Eligibility navigator) {
        instance.navigator = navigator;
    }

    public static void injectRouter(MainActivity instance, CallerIdResolver callerIdResolver) {
        instance.callerIdResolver = callerIdResolver;
    }

    public static void injectBillingLoader(MainActivity instance, ThemeConfig themeConfig) {
        instance.themeConfig = themeConfig;
    }

    public static void injectPreferences(MainActivity instance, PreferenceStore preferences) {
        instance.preferences = preferences;
    }

    public static void injectSyncHelper(MainActivity instance, ContactsCollectionStarter contactsCollectionStarter) {
        instance.contactsCollectionStarter = contactsCollectionStarter;
    }
}
