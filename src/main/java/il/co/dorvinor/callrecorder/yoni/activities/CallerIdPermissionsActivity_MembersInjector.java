/*
 * Sets a CallerIdPermissionsActivity's permissions field from a PermissionsHelper provider and its
 * settings field from a CallerIdSettings provider. create wraps the two providers. injectMembers
 * reads each provider once per call and passes the result to the static setter for that field.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

import settings.CallerIdSettings;

public final class CallerIdPermissionsActivity_MembersInjector implements MembersInjector<CallerIdPermissionsActivity> {
  private final Provider<PermissionsHelper> phProvider;

  private final Provider<CallerIdSettings> storageProvider;

  public CallerIdPermissionsActivity_MembersInjector(Provider<PermissionsHelper> phProvider,
      Provider<CallerIdSettings> storageProvider) {
    this.phProvider = phProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CallerIdPermissionsActivity> create(
      Provider<PermissionsHelper> phProvider, Provider<CallerIdSettings> storageProvider) {
    return new CallerIdPermissionsActivity_MembersInjector(phProvider, storageProvider);
  }

  public static void injectPh(CallerIdPermissionsActivity instance, PermissionsHelper ph) {
    instance.permissions = ph;
  }

  public static void injectStorage(CallerIdPermissionsActivity instance, CallerIdSettings storage) {
    instance.settings = storage;
  }

  /**
   * Calling this again overwrites both fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(CallerIdPermissionsActivity instance) {
    injectPh(instance, phProvider.get());
    injectStorage(instance, storageProvider.get());
  }
}
