/*
 * Fills a MainActivity's injected fields across its class hierarchy. injectMembers first calls the
 * static setters on the SharePlayActivity and MultipleSelectActivity injectors for userListener,
 * adsManager and syncRepository. It then calls MainActivity's own setters for db, adsManager,
 * syncRepository, userListener, contactsCollector and badDeviceLibSettings. Nine providers back
 * these nine writes, each read once per call, so paired providers of the same type may hand out
 * the same object or different ones.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserListener> userListenerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<DatabaseHandler> dbProvider;

  /**
   * This second AdsManager provider feeds the MainActivity-typed setter, while adsManagerProvider
   * feeds the SharePlayActivity-typed one. The second SyncRepository and UserListener providers
   * split the same way.
   */
  private final Provider<AdsManager> adsManagerProvider2;

  private final Provider<SyncRepository> syncRepositoryProvider2;

  private final Provider<UserListener> userListenerProvider2;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<BadDeviceLibSettings> badDeviceLibSettingsProvider;

  public MainActivity_MembersInjector(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<DatabaseHandler> dbProvider, Provider<AdsManager> adsManagerProvider2,
      Provider<SyncRepository> syncRepositoryProvider2, Provider<UserListener> userListenerProvider2,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<BadDeviceLibSettings> badDeviceLibSettingsProvider) {
    this.userListenerProvider = userListenerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dbProvider = dbProvider;
    this.adsManagerProvider2 = adsManagerProvider2;
    this.syncRepositoryProvider2 = syncRepositoryProvider2;
    this.userListenerProvider2 = userListenerProvider2;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.badDeviceLibSettingsProvider = badDeviceLibSettingsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserListener> userListenerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<DatabaseHandler> dbProvider, Provider<AdsManager> adsManagerProvider2,
      Provider<SyncRepository> syncRepositoryProvider2, Provider<UserListener> userListenerProvider2,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<BadDeviceLibSettings> badDeviceLibSettingsProvider) {
    return new MainActivity_MembersInjector(userListenerProvider, adsManagerProvider, syncRepositoryProvider, dbProvider, adsManagerProvider2, syncRepositoryProvider2, userListenerProvider2, contactsCollectorProvider, badDeviceLibSettingsProvider);
  }

  /**
   * The field is looked up on MainActivity. If MainActivity declares its own adsManager, this sets
   * that one and leaves SharePlayActivity's field to the earlier call; if not, both calls write
   * the same field.
   */
  public static void injectAdsManager(MainActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectBadDeviceLibSettings(MainActivity instance,
      BadDeviceLibSettings badDeviceLibSettings) {
    instance.badDeviceLibSettings = badDeviceLibSettings;
  }

  public static void injectContactsCollector(MainActivity instance,
      ContactsCollector contactsCollector) {
    instance.contactsCollector = contactsCollector;
  }

  public static void injectDb(MainActivity instance, DatabaseHandler db) {
    instance.db = db;
  }

  public static void injectSyncRepository(MainActivity instance, SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectUserListener(MainActivity instance, UserListener userListener) {
    instance.userListener = userListener;
  }

  /**
   * Order matters for the repeated names: when a superclass setter and a MainActivity setter reach
   * the same field, the later value stays. For example, if userListenerProvider gives A,
   * userListenerProvider2 gives B and both names resolve to one field, that field ends as B.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userListenerProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    injectDb(instance, dbProvider.get());
    injectAdsManager(instance, adsManagerProvider2.get());
    injectSyncRepository(instance, syncRepositoryProvider2.get());
    injectUserListener(instance, userListenerProvider2.get());
    // The last two fields have one provider each and are written once, after all the repeated
    // names are settled.
    injectContactsCollector(instance, contactsCollectorProvider.get());
    injectBadDeviceLibSettings(instance, badDeviceLibSettingsProvider.get());
  }
}
