/*
 * Fills three fields of a SplashActivity (ph, adsManager and navigator) from their providers,
 * either all at once through injectMembers or one at a time through the static setters.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Navigator;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PermissionsHelper> phProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the providers only; nothing is resolved until injection.
   */
  public SplashActivity_MembersInjector(
      Provider<PermissionsHelper> phProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.phProvider = phProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PermissionsHelper> phProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new SplashActivity_MembersInjector(phProvider, adsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call gets one value from each provider, in the order permissions helper, ads manager,
    // navigator.
    injectPh(instance, phProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Direct field assignment, so the ph field must be accessible from this package.
   */
  public static void injectPh(
      SplashActivity instance, PermissionsHelper ph) {
    instance.ph = ph;
  }

  public static void injectAdsManager(
      SplashActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectNavigator(
      SplashActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
