/*
 * Fills a SettingsActivity's injected fields the same way as the navigation drawer injector does.
 * Its three stored providers are each resolved once per injectMembers call, and the values go to
 * the static setters on SharePlayActivity_MembersInjector and
 * MultipleSelectActivity_MembersInjector.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Keeps the providers without calling them, so the dependencies are resolved only during
   * injection.
   */
  public SettingsActivity_MembersInjector(Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider) {  
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider) {  
      return new SettingsActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {  
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
  // The sync repository is set last, after the user listener and the ads manager.
  MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
  }
}
