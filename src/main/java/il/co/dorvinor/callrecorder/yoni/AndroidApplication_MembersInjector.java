/*
 * Fills the configCenter and subscriptionHelper fields of an AndroidApplication from two
 * providers. The constructor, or create, stores the providers. injectMembers then pulls one value
 * from each provider and hands it to the matching static setter. Those setters can also be called
 * on their own with a ready value.
 */
package il.co.dorvinor.callrecorder.yoni;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.features.subscription.core.SubscriptionHelper;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter;

import javax.inject.Provider;

public final class AndroidApplication_MembersInjector
    implements MembersInjector<AndroidApplication> {
  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  private final Provider<ConfigCenter> configCenterProvider;

  public AndroidApplication_MembersInjector(
      Provider<SubscriptionHelper> subscriptionHelperProvider,
      Provider<ConfigCenter> configCenterProvider) {
    this.subscriptionHelperProvider = subscriptionHelperProvider;
    this.configCenterProvider = configCenterProvider;
  }

  public static MembersInjector<AndroidApplication> create(
      Provider<SubscriptionHelper> subscriptionHelperProvider,
      Provider<ConfigCenter> configCenterProvider) {
    return new AndroidApplication_MembersInjector(subscriptionHelperProvider, configCenterProvider);
  }

  public static void injectConfigCenter(
      AndroidApplication instance, ConfigCenter configCenter) {
    instance.configCenter = configCenter;
  }

  public static void injectSubscriptionHelper(
      AndroidApplication instance, SubscriptionHelper subscriptionHelper) {
    instance.subscriptionHelper = subscriptionHelper;
  }

  /**
   * Fetches from each provider on every call and sets subscriptionHelper before configCenter. The
   * fields are written directly, so they must stay visible from this package.
   */
  @Override
  public void injectMembers(AndroidApplication instance) {
    injectSubscriptionHelper(instance, subscriptionHelperProvider.get());
    injectConfigCenter(instance, configCenterProvider.get());
  }
}
