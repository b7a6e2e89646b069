/*
 * Fills the userListener field of a TotalUsageView for Dagger: injectMembers asks the provider for
 * a UserListener on every call and passes it to injectUserListener, which assigns it.
 */
package il.co.dorvinor.callrecorder.yoni.views;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.UserListener;

import javax.inject.Provider;

public final class TotalUsageView_MembersInjector implements MembersInjector<TotalUsageView> {
  private final Provider<UserListener> userListenerProvider;

  public TotalUsageView_MembersInjector(Provider<UserListener> userListenerProvider) {
    this.userListenerProvider = userListenerProvider;
  }

  public static MembersInjector<TotalUsageView> create(Provider<UserListener> userListenerProvider) {
    return new TotalUsageView_MembersInjector(userListenerProvider);
  }

  @Override
  public void injectMembers(TotalUsageView instance) {
    injectUserListener(instance, userListenerProvider.get());
  }

  /**
   * Assigns the field directly, so userListener must not be private.
   */
  public static void injectUserListener(TotalUsageView instance, UserListener userListener) {
    instance.userListener = userListener;
  }
}
