/*
 * Fills the deviceHelper, permissionsHelper and navigator fields of a TutorialActivity from their
 * providers. injectMembers resolves all three, and each static setter assigns just one field.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Navigator;
import il.co.dorvinor.callrecorder.yoni.permissions.DeviceHelper;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Keeps the three providers; values are fetched lazily on each injectMembers call.
   */
  public TutorialActivity_MembersInjector(
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<Navigator> navigatorProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TutorialActivity> create(
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<Navigator> navigatorProvider) {
    return new TutorialActivity_MembersInjector(
        deviceHelperProvider, permissionsHelperProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    // The order is device helper, permissions helper, navigator; each gets one fresh value from
    // its provider per injection.
    injectDeviceHelper(instance, deviceHelperProvider.get());
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static setters write the fields directly, so TutorialActivity must keep them non-private for
   * this class to compile.
   */
  public static void injectDeviceHelper(
      TutorialActivity instance, DeviceHelper deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }

  public static void injectPermissionsHelper(
      TutorialActivity instance, PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectNavigator(
      TutorialActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
