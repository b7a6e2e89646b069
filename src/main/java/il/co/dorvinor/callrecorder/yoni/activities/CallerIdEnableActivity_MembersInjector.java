/*
 * Fills the three injected fields of a CallerIdEnableActivity from Dagger providers: the
 * StartupNavigator goes into onboarding, the PermissionsHelper into permissions and the
 * CallerIdSettings into settings. create wraps the providers in a new injector. injectMembers
 * reads each provider once per call and hands the value to the matching static setter, which other
 * code can also call on its own.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import app.di.StartupNavigator;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

import settings.CallerIdSettings;

public final class CallerIdEnableActivity_MembersInjector implements MembersInjector<CallerIdEnableActivity> {
  private final Provider<StartupNavigator> navigatorProvider;

  private final Provider<PermissionsHelper> phProvider;

  private final Provider<CallerIdSettings> storageProvider;

  public CallerIdEnableActivity_MembersInjector(Provider<StartupNavigator> navigatorProvider,
      Provider<PermissionsHelper> phProvider, Provider<CallerIdSettings> storageProvider) {
    this.navigatorProvider = navigatorProvider;
    this.phProvider = phProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CallerIdEnableActivity> create(
      Provider<StartupNavigator> navigatorProvider, Provider<PermissionsHelper> phProvider,
      Provider<CallerIdSettings> storageProvider) {
    return new CallerIdEnableActivity_MembersInjector(navigatorProvider, phProvider, storageProvider);
  }

  /**
   * The method and field names differ: injectNavigator writes the activity's onboarding field.
   */
  public static void injectNavigator(CallerIdEnableActivity instance, StartupNavigator navigator) {
    instance.onboarding = navigator;
  }

  public static void injectPh(CallerIdEnableActivity instance, PermissionsHelper ph) {
    instance.permissions = ph;
  }

  public static void injectStorage(CallerIdEnableActivity instance, CallerIdSettings storage) {
    instance.settings = storage;
  }

  /**
   * Each call asks every provider again, so whether the activity gets a shared or a fresh object
   * depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(CallerIdEnableActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectPh(instance, phProvider.get());
    injectStorage(instance, storageProvider.get());
  }
}
