/*
 * Fills a CloudActivity's injected fields, including those it inherits. injectMembers first calls
 * the static setters on the SharePlayActivity and MultipleSelectActivity injectors for
 * userListener, adsManager and the superclass syncRepository. It then sets navigatorHolder,
 * controller, userRepo and the CloudActivity-typed syncRepository. Seven providers are kept, one
 * per write, so the two SyncRepository providers are separate and may yield the same object or
 * different ones.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class CloudActivity_MembersInjector implements MembersInjector<CloudActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SyncController> controllerProvider;

  private final Provider<UserRepository> userRepoProvider;

  /**
   * Feeds only the write through the CloudActivity-typed setter; syncRepositoryProvider feeds the
   * one through MultipleSelectActivity's setter.
   */
  private final Provider<SyncRepository> syncRepositoryProvider2;

  public CloudActivity_MembersInjector(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<SyncController> controllerProvider,
      Provider<UserRepository> userRepoProvider, Provider<SyncRepository> syncRepositoryProvider2) {
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.controllerProvider = controllerProvider;
    this.userRepoProvider = userRepoProvider;
    this.syncRepositoryProvider2 = syncRepositoryProvider2;
  }

  public static MembersInjector<CloudActivity> create(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<SyncController> controllerProvider,
      Provider<UserRepository> userRepoProvider, Provider<SyncRepository> syncRepositoryProvider2) {
    return new CloudActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider, navigatorHolderProvider, controllerProvider, userRepoProvider, syncRepositoryProvider2);
  }

  public static void injectController(CloudActivity instance, SyncController controller) {
    instance.controller = controller;
  }

  public static void injectNavigatorHolder(CloudActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  /**
   * The parameter is typed CloudActivity, so the name syncRepository is resolved from
   * CloudActivity. If CloudActivity declares no field of that name, this writes the same field as
   * MultipleSelectActivity_MembersInjector.injectSyncRepository.
   */
  public static void injectSyncRepository(CloudActivity instance, SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectUserRepo(CloudActivity instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * Superclass fields are written before subclass ones. When two writes land on the same field,
   * the value from syncRepositoryProvider2 is the one that stays.
   */
  @Override
  public void injectMembers(CloudActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectController(instance, controllerProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider2.get());
  }
}
