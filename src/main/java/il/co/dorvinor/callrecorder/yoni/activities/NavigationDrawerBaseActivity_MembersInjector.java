/*
 * Fills the injected fields of a NavigationDrawerBaseActivity from three providers. create or the
 * constructor keeps the providers, and each injectMembers call asks every provider once and passes
 * the result to static setters on SharePlayActivity_MembersInjector and
 * MultipleSelectActivity_MembersInjector, reusing their field-setting code.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class NavigationDrawerBaseActivity_MembersInjector implements MembersInjector<NavigationDrawerBaseActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The providers are stored, not resolved, so nothing is built until injectMembers runs.
   */
  public NavigationDrawerBaseActivity_MembersInjector(Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider) {  
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  /**
   * Returns a new injector on every call; it only wraps the constructor.
   */
  public static MembersInjector<NavigationDrawerBaseActivity> create(Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider) {  
      return new NavigationDrawerBaseActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerBaseActivity instance) {  
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
  // The sync repository is set after the user listener and the ads manager.
  MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
  }
}
