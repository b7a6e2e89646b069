/*
 * Fills a ContactProfileActivity's injected fields. injectMembers reuses the static setters on the
 * SharePlayActivity and MultipleSelectActivity injectors for the inherited userListener,
 * adsManager and syncRepository. It then sets the activity's own db from the DatabaseHandler
 * provider. Each provider's get is called once per injectMembers call.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class ContactProfileActivity_MembersInjector implements MembersInjector<ContactProfileActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The only provider for a field on ContactProfileActivity itself; the other three feed fields
   * reached through its superclasses' setters.
   */
  private final Provider<DatabaseHandler> dbProvider;

  public ContactProfileActivity_MembersInjector(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<DatabaseHandler> dbProvider) {
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ContactProfileActivity> create(
      Provider<UserListener> userListenerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<DatabaseHandler> dbProvider) {
    return new ContactProfileActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider, dbProvider);
  }

  public static void injectDb(ContactProfileActivity instance, DatabaseHandler db) {
    instance.db = db;
  }

  /**
   * Writes follow the class hierarchy from the top down, so db is the last field set and injection
   * is complete only once this returns.
   */
  @Override
  public void injectMembers(ContactProfileActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    injectDb(instance, dbProvider.get());
  }
}
