/*
 * Fills MultipleSelectActivity's fields: the SharePlayActivity injector's static setters set
 * userListener and adsManager, then injectSyncRepository sets syncRepository. The CloudActivity,
 * ContactProfileActivity and MainActivity injectors call that same static setter for the
 * syncRepository they inherit, so a change here reaches all of them.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class MultipleSelectActivity_MembersInjector implements MembersInjector<MultipleSelectActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public MultipleSelectActivity_MembersInjector(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider) {
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<MultipleSelectActivity> create(
      Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new MultipleSelectActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider);
  }

  public static void injectSyncRepository(MultipleSelectActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  /**
   * Inherited fields are set first, then the one declared on MultipleSelectActivity. Each provider
   * is read once per call.
   */
  @Override
  public void injectMembers(MultipleSelectActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }
}
