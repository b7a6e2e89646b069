/*
 * Static members-injection setters for CollectConsentActivity, each assigning one dependency to a
 * field without checks. The StartupNavigator goes to navigator, the PermissionsHelper to
 * permissionsHelper and the ConsentPreferences to storage.
 */
package callrecorder.injectors;

import app.di.StartupNavigator;
import app.purchase.ConsentPreferences;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.activities.CollectConsentActivity;

import od.PermissionsHelper;

public abstract class CollectConsentActivityInjector implements MembersInjector<CollectConsentActivity> {

  public static void injectStartupNavigator(CollectConsentActivity instance,
      StartupNavigator startupNavigator) {
    instance.navigator = startupNavigator;
  }

  public static void injectPermissionsHelper(CollectConsentActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectConsentPreferences(CollectConsentActivity instance,
      ConsentPreferences consentPreferences) {
    instance.storage = consentPreferences;
  }
}
