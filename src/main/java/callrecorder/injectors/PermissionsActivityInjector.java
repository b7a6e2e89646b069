/*
 * Static members-injection setters that write a StartupNavigator into the navigator field of
 * PermissionsActivity and a PermissionsHelper into its permissionsHelper field.
 */
package callrecorder.injectors;

import app.di.StartupNavigator;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;

import od.PermissionsHelper;

public abstract class PermissionsActivityInjector implements MembersInjector<PermissionsActivity> {

  public static void injectStartupNavigator(PermissionsActivity instance,
      StartupNavigator startupNavigator) {
    instance.navigator = startupNavigator;
  }

  public static void injectPermissionsHelper(PermissionsActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }
}
