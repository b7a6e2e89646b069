/*
 * Fills the userListener and adsManager fields of a SharePlayActivity from two providers.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class SharePlayActivity_MembersInjector implements MembersInjector<SharePlayActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * Holds the providers only; no values are fetched until injectMembers runs.
   */
  public SharePlayActivity_MembersInjector(
      Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider) {
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<SharePlayActivity> create(
      Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider) {
    return new SharePlayActivity_MembersInjector(userListenerProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(SharePlayActivity instance) {
    // Each injection gets a value from each provider, the user listener first and then the ads
    // manager.
    injectUserListener(instance, userListenerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the fields must be at least
   * package-visible.
   */
  public static void injectUserListener(
      SharePlayActivity instance, UserListener userListener) {
    instance.userListener = userListener;
  }

  public static void injectAdsManager(
      SharePlayActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
