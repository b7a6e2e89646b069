/*
 * Dagger factory that builds SyncRepository from eight providers, one per constructor argument.
 * get() pulls a value from each provider and hands them to newInstance in constructor order.
 * create wraps a set of providers in a new factory, and newInstance builds the repository straight
 * from ready values. The factory keeps no instance of its own, so get() makes a new repository on
 * every call; single-instance behaviour has to come from whatever holds the factory.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.db.SyncStorage;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository;

import javax.inject.Provider;

public final class SyncRepository_Factory implements Factory<SyncRepository> {
  /**
   * Providers are stored unresolved, and their values are fetched only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SyncStorage> syncStorageProvider;

  private final Provider<CallsDatabase> databaseProvider;

  private final Provider<DbxSettingsStorage> dbxStorageProvider;

  private final Provider<GDriveProperties> googlePropertiesProvider;

  private final Provider<DropboxProperties> dbxPropertiesProvider;

  public SyncRepository_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppRouter> appRouterProvider,
      Provider<SyncStorage> syncStorageProvider, Provider<CallsDatabase> databaseProvider,
      Provider<DbxSettingsStorage> dbxStorageProvider,
      Provider<GDriveProperties> googlePropertiesProvider,
      Provider<DropboxProperties> dbxPropertiesProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRouterProvider = appRouterProvider;
    this.syncStorageProvider = syncStorageProvider;
    this.databaseProvider = databaseProvider;
    this.dbxStorageProvider = dbxStorageProvider;
    this.googlePropertiesProvider = googlePropertiesProvider;
    this.dbxPropertiesProvider = dbxPropertiesProvider;
  }

  @Override
  public SyncRepository get() {
    // Each call resolves all eight providers and constructs a new SyncRepository, which registers
    // another Wi-Fi receiver and builds new backend instances.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), appRouterProvider.get(), syncStorageProvider.get(), databaseProvider.get(), dbxStorageProvider.get(), googlePropertiesProvider.get(), dbxPropertiesProvider.get());
  }

  /**
   * Static creator equal to the constructor; the argument order must match the fields above.
   */
  public static SyncRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppRouter> appRouterProvider,
      Provider<SyncStorage> syncStorageProvider, Provider<CallsDatabase> databaseProvider,
      Provider<DbxSettingsStorage> dbxStorageProvider,
      Provider<GDriveProperties> googlePropertiesProvider,
      Provider<DropboxProperties> dbxPropertiesProvider) {
    return new SyncRepository_Factory(contextProvider, userRepositoryProvider, appRouterProvider, syncStorageProvider, databaseProvider, dbxStorageProvider, googlePropertiesProvider, dbxPropertiesProvider);
  }

  /**
   * Builds a repository directly from values without touching the providers; the argument order
   * mirrors the SyncRepository constructor.
   */
  public static SyncRepository newInstance(Context context, UserRepository userRepo,
      AppRouter router, SyncStorage syncStorage, CallsDatabase database,
      DbxSettingsStorage dbxStorage, GDriveProperties gDriveProperties,
      DropboxProperties dropboxProperties) {
    return new SyncRepository(context, userRepo, router, syncStorage, database, dbxStorage, gDriveProperties, dropboxProperties);
  }
}
