/*
 * Implements AppComponent by wiring one provider per binding and wrapping each in DoubleCheck, so
 * every binding is created lazily on its first get() and then reused for the component's lifetime.
 * The Builder requires an AppModule; initialize then chains the providers in dependency order, and
 * the inject methods pull instances from them into the activities and the service. SyncController
 * requests resolve to the same SyncRepository the activities receive, and one AppDatabase is
 * shared by the repository and DatabaseHandler.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.data.DbxSettingsStorage;
import il.co.dorvinor.callrecorder.sync.cloud.data.DbxSettingsStorage_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;
import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.db.SyncStorage;
import il.co.dorvinor.callrecorder.sync.cloud.db.SyncStorage_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GoogleDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GoogleDriveProperties_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter_Factory;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler_Factory;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.service.RecordService;
import il.co.dorvinor.callrecorder.yoni.service.RecordService_MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class DaggerAppComponent implements AppComponent {
  /**
   * These provider fields are assigned once in initialize and only read afterwards.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<KeyStorage> keyStorageProvider;

  private Provider<SyncStorage> syncStorageProvider;

  private Provider<String> provideDbNameProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<DbxSettingsStorage> dbxSettingsStorageProvider;

  private Provider<GoogleDriveProperties> googleDrivePropertiesProvider;

  private Provider<DropboxProperties> dropboxPropertiesProvider;

  private Provider<SyncRepository> syncRepositoryProvider;

  private Provider<Cicerone<AppRouter>> provideCiceroneProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<DatabaseHandler> databaseHandlerProvider;

  /**
   * Private, so the component is only created through Builder.build(), which has already checked
   * that an AppModule is present.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each provider must be assigned before a later line passes it to a factory, because create()
    // receives the field's current value, and reordering would pass null. DoubleCheck computes
    // each value once, on the first get(), and returns that same object afterwards.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.appRouterProvider = DoubleCheck.provider(AppRouter_Factory.create());
    this.keyStorageProvider = DoubleCheck.provider(KeyStorage_Factory.create(provideContextProvider));
    this.syncStorageProvider = DoubleCheck.provider(SyncStorage_Factory.create(keyStorageProvider));
    // The context and database name feed the database provider below, so both must come first.
    this.provideDbNameProvider = DoubleCheck.provider(AppModule_ProvideDbNameFactory.create(builder.appModule));
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(provideContextProvider, provideDbNameProvider));
    this.dbxSettingsStorageProvider = DoubleCheck.provider(DbxSettingsStorage_Factory.create(keyStorageProvider));
    this.googleDrivePropertiesProvider = DoubleCheck.provider(GoogleDriveProperties_Factory.create());
    this.dropboxPropertiesProvider = DoubleCheck.provider(DropboxProperties_Factory.create());
    // The raw Provider cast lets the AppDatabase provider fill a factory parameter declared with a
    // different Provider type, so the repository shares the single database instance.
    this.syncRepositoryProvider = DoubleCheck.provider(SyncRepository_Factory.create(provideContextProvider, appRouterProvider, syncStorageProvider, (Provider) provideDatabaseProvider, dbxSettingsStorageProvider, googleDrivePropertiesProvider, dropboxPropertiesProvider));
    // The Cicerone is built around the same AppRouter singleton the repository receives, and the
    // navigator holder is derived from that Cicerone.
    this.provideCiceroneProvider = DoubleCheck.provider(NavigationModule_ProvideCiceroneFactory.create(appRouterProvider));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(provideCiceroneProvider));
    // DatabaseHandler is built on the same database instance as the repository, through the same
    // raw cast.
    this.databaseHandlerProvider = DoubleCheck.provider(DatabaseHandler_Factory.create((Provider) provideDatabaseProvider));
  }

  @Override
  public SyncController getSyncController() {
    // Returns the cached SyncRepository, the same object that is injected into the activities.
    return syncRepositoryProvider.get();
  }

  @Override
  public void inject(CloudActivity cloudActivity) {
    injectCloudActivity(cloudActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ContactProfileActivity contactProfileActivity) {
    injectContactProfileActivity(contactProfileActivity);
  }

  @Override
  public void inject(RecordService recordService) {
    injectRecordService(recordService);
  }

  @Override
  public void inject(MultipleSelectActivity multipleSelectActivity) {
    injectMultipleSelectActivity(multipleSelectActivity);
  }

  /**
   * CloudActivity is passed to MultipleSelectActivity's injector, so its inherited fields are set
   * first and its own fields after. syncRepositoryProvider yields one object, so
   * injectSyncRepository and injectController both receive the same repository.
   */
  private CloudActivity injectCloudActivity(CloudActivity instance) {
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    CloudActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    CloudActivity_MembersInjector.injectController(instance, syncRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the inherited repository field first, then the database handler and MainActivity's own
   * repository field; both repository fields hold the same singleton.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    MainActivity_MembersInjector.injectDb(instance, databaseHandlerProvider.get());
    MainActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the inherited repository first, then the shared database handler.
   */
  private ContactProfileActivity injectContactProfileActivity(
      ContactProfileActivity instance) {
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    ContactProfileActivity_MembersInjector.injectDb(instance, databaseHandlerProvider.get());
    return instance;
  }

  /**
   * The service needs only the database handler, the same instance the activities receive.
   */
  private RecordService injectRecordService(RecordService instance) {
    RecordService_MembersInjector.injectDatabaseHandler(instance, databaseHandlerProvider.get());
    return instance;
  }

  private MultipleSelectActivity injectMultipleSelectActivity(MultipleSelectActivity instance) {
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the AppModule that supplies the context and database name; the other modules are used
   * without instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails fast with IllegalStateException when appModule(...) was never called, because the
      // context and database name have no other source.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
