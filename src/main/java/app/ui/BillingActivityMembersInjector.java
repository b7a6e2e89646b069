/*
 * Static setters that place dependencies into a BaseSubscriptionActivity's fields, one dependency
 * per method, for Dagger members injection. A method's name does not match the field it writes:
 * each method assigns its argument straight to the field named in its body. So renaming a field
 * means editing the method whose body writes it, not the one whose name suggests it.
 */
package app.ui;

import dagger.MembersInjector;

import app.di.StartupNavigator;

import app.contract.ActivityLauncher;
import app.contract.DataSource;
import app.contract.RequestFactory;

import app.purchase.ConsentPreferences;
import app.purchase.SubProductRepository;

import app.timing.SettingsRepository;

/**
 * Declared abstract and given only static methods, so it is not instantiated directly; callers use
 * the static setters.
 */
public abstract class BillingActivityMembersInjector implements MembersInjector {
    public static void injectPreferenceStore(BaseSubscriptionActivity BaseSubscriptionActivity, SettingsRepository settingsRepository) {
        BaseSubscriptionActivity.remoteConfig = settingsRepository;
    }

    public static void injectResourceProvider(BaseSubscriptionActivity BaseSubscriptionActivity, DataSource dataSource) {
        BaseSubscriptionActivity.initReader = dataSource;
    }

    public static void injectBillingHelper(BaseSubscriptionActivity BaseSubscriptionActivity, StartupNavigator startupNavigator) {
        BaseSubscriptionActivity.navigator = startupNavigator;
    }

    public static void injectConfigRepository(BaseSubscriptionActivity BaseSubscriptionActivity, RequestFactory requestFactory) {
        BaseSubscriptionActivity.subsChecker = requestFactory;
    }

    public static void injectEventLogger(BaseSubscriptionActivity BaseSubscriptionActivity, ActivityLauncher activityLauncher) {
        // The ActivityLauncher argument is stored in subManager, and subPackages and userStorage
        // below likewise take the repository and consent preferences.
        BaseSubscriptionActivity.subManager = activityLauncher;
    }

    public static void injectProductRepository(BaseSubscriptionActivity BaseSubscriptionActivity, SubProductRepository subProductRepository) {
        BaseSubscriptionActivity.subPackages = subProductRepository;
    }

    public static void injectSubscriptionManager(BaseSubscriptionActivity BaseSubscriptionActivity, ConsentPreferences consentPreferences) {
        BaseSubscriptionActivity.userStorage = consentPreferences;
    }
}
