/*
 * Static setters that put the ad controller, a PermissionsHelper and a StartupNavigator into
 * SplashActivity's package-private fields. injectLaunchHelper fills launchHelper and
 * injectExitHelper fills appExitHelper.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import app.di.StartupNavigator;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;

import od.PermissionsHelper;

public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

    public static void injectAdManager(SplashActivity instance, AdsController adManager) {
        instance.adManager = adManager;
    }

    public static void injectLaunchHelper(SplashActivity instance, PermissionsHelper launchHelper) {
        instance.launchHelper = launchHelper;
    }

    public static void injectExitHelper(SplashActivity instance, StartupNavigator appExitHelper) {
        instance.appExitHelper = appExitHelper;
    }
}
