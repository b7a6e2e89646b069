/*
 * Static setters that place an AutoStartHelper, a StartupNavigator and a PermissionsHelper into
 * TutorialActivity's package-private fields. injectIntentHelper fills autoStartHelper, and each
 * value is assigned as given.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import app.di.StartupNavigator;
import od.AutoStartHelper;
import od.PermissionsHelper;

public abstract class TutorialActivityMembersInjector implements MembersInjector<TutorialActivity> {
    public static void injectIntentHelper(TutorialActivity instance, AutoStartHelper autoStartHelper) {
        instance.autoStartHelper = autoStartHelper;
    }

    public static void injectExitHelper(TutorialActivity instance, StartupNavigator exitHelper) {
        instance.exitHelper = exitHelper;
    }

    public static void injectPermissionsHelper(TutorialActivity instance, PermissionsHelper permissionsHelper) {
        instance.permissionsHelper = permissionsHelper;
    }
}
