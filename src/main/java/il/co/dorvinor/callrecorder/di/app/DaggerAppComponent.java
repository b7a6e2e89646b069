/*
 * Builds and holds the application's object graph. A builder takes a required context module and
 * an optional web module. The constructor wires one caching provider per binding, and the public
 * accessors and inject methods hand out those cached instances. Every provider assigned in
 * initialize is wrapped by DoubleCheck, so within one component each binding is created at most
 * once, on first request. That one instance is then shared by every accessor, every injected
 * screen or service, and every other binding that depends on it. Wiring follows dependency order
 * because each factory receives provider fields by value when it is created.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.call_handler.data.CallEventNotificator;
import il.co.dorvinor.callrecorder.call_handler.data.CallEventNotificator_Factory;
import il.co.dorvinor.callrecorder.call_handler.data.CallEventsHandler;
import il.co.dorvinor.callrecorder.call_handler.data.CallEventsHandler_Factory;
import il.co.dorvinor.callrecorder.call_handler.data.IgnoreListHandler;
import il.co.dorvinor.callrecorder.call_handler.di.CallHandlerModule_ProvideIgnoreListHandlerFactory;
import il.co.dorvinor.callrecorder.call_recorder.data.ContactPhotoProvider;
import il.co.dorvinor.callrecorder.call_recorder.data.ContactPhotoProvider_Factory;
import il.co.dorvinor.callrecorder.call_recorder.data.SettingsStorage;
import il.co.dorvinor.callrecorder.call_recorder.data.SettingsStorage_Factory;
import il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideBadDevViewSettingsFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideLibSettingsFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideSpeakerViewSettingsFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule_ProvideFileStorageConfigFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule_ProvideNotificationsConfigFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule_ProvideSaveConfigFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule_ProvideServiceConfigFactory;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule_ProvideSettingsConfigFactory;
import il.co.dorvinor.callrecorder.call_recorder.repository.BadDevRepository;
import il.co.dorvinor.callrecorder.call_recorder.repository.BadDevRepository_Factory;
import il.co.dorvinor.callrecorder.call_recorder.repository.CallRecRepository;
import il.co.dorvinor.callrecorder.call_recorder.repository.CallRecRepository_Factory;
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
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter_Factory;
import il.co.dorvinor.callrecorder.yoni.AndroidApplication;
import il.co.dorvinor.callrecorder.yoni.AndroidApplication_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.Navigator;
import il.co.dorvinor.callrecorder.yoni.Navigator_Factory;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler_Factory;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SharePlayActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SharePlayActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ApiLimitationStorage;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ApiLimitationStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ApiLimiter;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ApiLimiter_Factory;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactRetriever;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactRetriever_Factory;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector_Factory;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;
import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SubscriptionManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.BillingManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.BillingManager_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.DeviceManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.DeviceManager_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.SubscriptionHelper;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.SubscriptionHelper_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.BasePremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.BasePremiumActivity_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowNotificator;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowNotificator_Factory;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowsStorage;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowsStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.EndCallService;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.EndCallService_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.StartCallService;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.StartCallService_MembersInjector;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.BlockedRepository;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.BlockedRepository_Factory;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.WindowNavigator;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.WindowNavigator_Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsManager_Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsStorage;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter_Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.Preference;
import il.co.dorvinor.callrecorder.yoni.libraries.Preference_Factory;
import il.co.dorvinor.callrecorder.yoni.permissions.DeviceHelper;
import il.co.dorvinor.callrecorder.yoni.permissions.DeviceHelper_Factory;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionStorage;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper_Factory;
import il.co.dorvinor.callrecorder.yoni.reports.ReportApi;
import il.co.dorvinor.callrecorder.yoni.reports.ReportApi_Factory;
import il.co.dorvinor.callrecorder.yoni.reports.ReportStorage;
import il.co.dorvinor.callrecorder.yoni.reports.ReportStorage_Factory;
import il.co.dorvinor.callrecorder.yoni.reports.ReportUtils;
import il.co.dorvinor.callrecorder.yoni.reports.ReportUtils_Factory;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView_MembersInjector;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Concrete AppComponent whose only state is the provider fields below. They are assigned once, in
 * initialize, and never reassigned. One instance of this class is therefore the single source of
 * shared objects for whoever holds it. Building a second component would give a second,
 * independent set of instances.
 */
public final class DaggerAppComponent extends AppComponent {
  /**
   * One permission helper is shared by the call events handler, the navigator, the contacts
   * collector and several screens, so they all see the same state.
   */
  private Provider<PermissionsHelper> permissionsHelperProvider;

  private Provider<PermissionStorage> permissionStorageProvider;

  /**
   * One KeyStorage backs the permission, caller id, sync, Dropbox settings, API limitation,
   * window, ads and report storages.
   */
  private Provider<KeyStorage> keyStorageProvider;

  private Provider<DeviceHelper> deviceHelperProvider;

  /**
   * Root of the graph: most factories below take this context provider. It must be assigned before
   * any of them is created.
   */
  private Provider<Context> provideContextProvider;

  private Provider<CallEventNotificator> callEventNotificatorProvider;

  private Provider<SettingsStorage> settingsStorageProvider;

  /**
   * Shared by SettingsStorage and UserStorage, and returned as is by preferences().
   */
  private Provider<Preference> preferenceProvider;

  private Provider<IgnoreListHandler> provideIgnoreListHandlerProvider;

  private Provider<CallEventsHandler> callEventsHandlerProvider;

  private Provider<String> provideDbNameProvider;

  /**
   * Database built from the context and the name held in provideDbNameProvider. It is passed as a
   * raw Provider to four factories further down.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<CallerIdStorage> callerIdStorageProvider;

  private Provider<BlockedRepository> blockedRepositoryProvider;

  private Provider<DatabaseHandler> databaseHandlerProvider;

  private Provider<UserStorage> userStorageProvider;

  /**
   * One BillingManager is returned by subManager. It is also fed to the user repository and twice
   * to the subscription helper, and it is injected in three roles into premium screens.
   */
  private Provider<BillingManager> billingManagerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<SyncStorage> syncStorageProvider;

  private Provider<DbxSettingsStorage> dbxSettingsStorageProvider;

  private Provider<GDriveProperties> gDrivePropertiesProvider;

  private Provider<DropboxProperties> dropboxPropertiesProvider;

  /**
   * The same sync repository object is returned by getSyncController and injected as both
   * controller and sync repository in CloudActivity.
   */
  private Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The same call recording repository backs recDbClient and the single member of recListener.
   */
  private Provider<CallRecRepository> callRecRepositoryProvider;

  private Provider<ContactPhotoProvider> contactPhotoProvider;

  private Provider<RecordFileStorageConfig> provideFileStorageConfigProvider;

  private Provider<RecordNotificationsConfig> provideNotificationsConfigProvider;

  private Provider<RecordServiceConfig> provideServiceConfigProvider;

  private Provider<RecordSettingsProvider> provideSettingsConfigProvider;

  private Provider<RecordSaveConfig> provideSaveConfigProvider;

  private Provider<BadDeviceViewSettings> provideBadDevViewSettingsProvider;

  private Provider<BadDeviceLibSettings> provideLibSettingsProvider;

  private Provider<SpeakerViewSettings> provideSpeakerViewSettingsProvider;

  /**
   * Both dialog listener accessors return this one repository.
   */
  private Provider<BadDevRepository> badDevRepositoryProvider;

  private Provider<AdsManager> adsManagerProvider;

  private Provider<Cicerone<AppRouter>> provideCiceroneProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<ConfigCenter> configCenterProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<SubscriptionHelper> subscriptionHelperProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CallAdapter.Factory> provideCallFactoryProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * End of the web chain: the call adapter factory, converter factory and HTTP client feed
   * Retrofit, and Retrofit plus the web module yields the IdentifyApi.
   */
  private Provider<IdentifyApi> provideApiProvider;

  private Provider<ApiLimitationStorage> apiLimitationStorageProvider;

  private Provider<ApiLimiter> apiLimiterProvider;

  private Provider<ContactsCollector> contactsCollectorProvider;

  private Provider<WindowsStorage> windowsStorageProvider;

  private Provider<WindowNavigator> windowNavigatorProvider;

  private Provider<WindowNotificator> windowNotificatorProvider;

  private Provider<ContactRetriever> contactRetrieverProvider;

  private Provider<AdsStorage> adsStorageProvider;

  private Provider<ReportStorage> reportStorageProvider;

  private Provider<ReportApi> reportApiProvider;

  private Provider<ReportUtils> reportUtilsProvider;

  /**
   * Private, so a component only comes from Builder.build, after the required module has been
   * checked and the web module has been defaulted. The modules are used only during wiring and are
   * not kept as fields.
   */
  private DaggerAppComponent(AppContextModule appContextModuleParam, final WebModule webModuleParam) {

    initialize(appContextModuleParam, webModuleParam);

  }

  /**
   * Usage: call appContextModule, optionally webModule, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers. DoubleCheck.provider wraps each factory, so nothing is constructed here.
   * The first get() on a provider builds its object and caches it, and later calls return the
   * cached one. Each factory captures the current value of the fields it is given, so a field must
   * be assigned on a line above any line that passes it; otherwise the factory would receive null.
   * The annotation silences the warnings raised by the raw Provider casts below.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppContextModule appContextModuleParam, final WebModule webModuleParam) {
    // The context provider is assigned inside the argument list. That way it exists before
    // DeviceHelper's factory reads it and before every later line that passes the field.
    this.deviceHelperProvider = DoubleCheck.provider(DeviceHelper_Factory.create(provideContextProvider = DoubleCheck.provider(AppContextModule_ProvideContextFactory.create(appContextModuleParam))));
    // KeyStorage is created inline the same way, and the field is then reused by the storages
    // further down.
    this.permissionStorageProvider = DoubleCheck.provider(PermissionStorage_Factory.create(keyStorageProvider = DoubleCheck.provider(KeyStorage_Factory.create(provideContextProvider))));
    // Needs the device helper and permission storage from the two lines above, which is why those
    // come first.
    this.permissionsHelperProvider = DoubleCheck.provider(PermissionsHelper_Factory.create(provideContextProvider, deviceHelperProvider, permissionStorageProvider));
    this.callEventNotificatorProvider = DoubleCheck.provider(CallEventNotificator_Factory.create(provideContextProvider));
    // Preference is assigned inline so that both SettingsStorage here and UserStorage below get
    // the same cached provider.
    this.settingsStorageProvider = DoubleCheck.provider(SettingsStorage_Factory.create(preferenceProvider = DoubleCheck.provider(Preference_Factory.create(provideContextProvider))));
    this.provideIgnoreListHandlerProvider = DoubleCheck.provider(CallHandlerModule_ProvideIgnoreListHandlerFactory.create(provideContextProvider));
    // Takes four providers assigned above. Moving this line higher would hand the factory null
    // providers.
    this.callEventsHandlerProvider = DoubleCheck.provider(CallEventsHandler_Factory.create(permissionsHelperProvider, callEventNotificatorProvider, settingsStorageProvider, provideIgnoreListHandlerProvider));
    // The name comes from the context module and is cached like every other binding. The database
    // provider below therefore always receives the same name.
    this.provideDbNameProvider = DoubleCheck.provider(AppContextModule_ProvideDbNameFactory.create(appContextModuleParam));
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(provideContextProvider, provideDbNameProvider));
    this.callerIdStorageProvider = DoubleCheck.provider(CallerIdStorage_Factory.create(keyStorageProvider));
    // The raw cast lets the AppDatabase provider be passed where the factory's parameter has a
    // different generic type. The same cast recurs for the database handler, the sync repository
    // and the contacts collector.
    this.blockedRepositoryProvider = DoubleCheck.provider(BlockedRepository_Factory.create(provideContextProvider, (Provider) provideDatabaseProvider, callerIdStorageProvider));
    this.databaseHandlerProvider = DoubleCheck.provider(DatabaseHandler_Factory.create((Provider) provideDatabaseProvider));
    this.userStorageProvider = DoubleCheck.provider(UserStorage_Factory.create(preferenceProvider));
    this.billingManagerProvider = DoubleCheck.provider(BillingManager_Factory.create(provideContextProvider, userStorageProvider));
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(billingManagerProvider));
    // The router factory takes no inputs. This one router instance is later passed both to the
    // sync repository and to the Cicerone provider.
    this.appRouterProvider = DoubleCheck.provider(AppRouter_Factory.create());
    this.syncStorageProvider = DoubleCheck.provider(SyncStorage_Factory.create(keyStorageProvider));
    this.dbxSettingsStorageProvider = DoubleCheck.provider(DbxSettingsStorage_Factory.create(keyStorageProvider));
    this.gDrivePropertiesProvider = DoubleCheck.provider(GDriveProperties_Factory.create());
    this.dropboxPropertiesProvider = DoubleCheck.provider(DropboxProperties_Factory.create());
    // Eight dependencies, all assigned above, including the user repository that chains through
    // the billing manager and user storage. It must stay below all of them.
    this.syncRepositoryProvider = DoubleCheck.provider(SyncRepository_Factory.create(provideContextProvider, userRepositoryProvider, appRouterProvider, syncStorageProvider, (Provider) provideDatabaseProvider, dbxSettingsStorageProvider, gDrivePropertiesProvider, dropboxPropertiesProvider));
    // Combines the database handler and the sync repository, so it is wired after both.
    this.callRecRepositoryProvider = DoubleCheck.provider(CallRecRepository_Factory.create(databaseHandlerProvider, syncRepositoryProvider));
    this.contactPhotoProvider = DoubleCheck.provider(ContactPhotoProvider_Factory.create(provideContextProvider));
    // These five recording configs take no inputs and are read only through the accessors further
    // down.
    this.provideFileStorageConfigProvider = DoubleCheck.provider(CallRecModule_ProvideFileStorageConfigFactory.create());
    this.provideNotificationsConfigProvider = DoubleCheck.provider(CallRecModule_ProvideNotificationsConfigFactory.create());
    this.provideServiceConfigProvider = DoubleCheck.provider(CallRecModule_ProvideServiceConfigFactory.create());
    this.provideSettingsConfigProvider = DoubleCheck.provider(CallRecModule_ProvideSettingsConfigFactory.create());
    this.provideSaveConfigProvider = DoubleCheck.provider(CallRecModule_ProvideSaveConfigFactory.create());
    // Needs the context; the lib settings on the next line take nothing.
    this.provideBadDevViewSettingsProvider = DoubleCheck.provider(BadDeviceModule_ProvideBadDevViewSettingsFactory.create(provideContextProvider));
    this.provideLibSettingsProvider = DoubleCheck.provider(BadDeviceModule_ProvideLibSettingsFactory.create());
    // Speaker view settings take the lib settings provider, so they are wired after it. Both
    // therefore refer to the same cached lib settings.
    this.provideSpeakerViewSettingsProvider = DoubleCheck.provider(BadDeviceModule_ProvideSpeakerViewSettingsFactory.create(provideContextProvider, provideLibSettingsProvider));
    this.badDevRepositoryProvider = DoubleCheck.provider(BadDevRepository_Factory.create());
    // Another raw cast, this time on the user repository provider. The ads manager also takes the
    // user storage assigned earlier.
    this.adsManagerProvider = DoubleCheck.provider(AdsManager_Factory.create(provideContextProvider, (Provider) userRepositoryProvider, userStorageProvider));
    this.provideCiceroneProvider = DoubleCheck.provider(NavigationModule_ProvideCiceroneFactory.create(appRouterProvider));
    // The holder is drawn from the cached Cicerone, which was built from the shared router.
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(provideCiceroneProvider));
    this.configCenterProvider = DoubleCheck.provider(ConfigCenter_Factory.create());
    this.deviceManagerProvider = DoubleCheck.provider(DeviceManager_Factory.create(provideContextProvider));
    // The same billing manager provider fills two separate parameters, so both roles inside
    // SubscriptionHelper receive one object.
    this.subscriptionHelperProvider = DoubleCheck.provider(SubscriptionHelper_Factory.create(userStorageProvider, configCenterProvider, (Provider) billingManagerProvider, (Provider) billingManagerProvider, deviceManagerProvider));
    // The navigator needs permissions, caller id storage and user storage, all wired earlier.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(provideContextProvider, permissionsHelperProvider, callerIdStorageProvider, userStorageProvider));
    this.provideCallFactoryProvider = DoubleCheck.provider(WebModule_ProvideCallFactoryFactory.create());
    this.provideConverterFactoryProvider = DoubleCheck.provider(WebModule_ProvideConverterFactoryFactory.create());
    // The client uses whichever WebModule reached the constructor: the one given to the builder,
    // or the default made in build.
    this.provideClientProvider = DoubleCheck.provider(WebModule_ProvideClientFactory.create(webModuleParam, provideContextProvider));
    // Retrofit is assembled from the three web providers just above.
    this.provideRetrofitProvider = DoubleCheck.provider(WebModule_ProvideRetrofitFactory.create(provideCallFactoryProvider, provideConverterFactoryProvider, provideClientProvider));
    // The API is produced by the web module from the cached Retrofit, so one Retrofit serves it
    // for the component's life.
    this.provideApiProvider = DoubleCheck.provider(WebModule_ProvideApiFactory.create(webModuleParam, provideRetrofitProvider));
    this.apiLimitationStorageProvider = DoubleCheck.provider(ApiLimitationStorage_Factory.create(keyStorageProvider));
    this.apiLimiterProvider = DoubleCheck.provider(ApiLimiter_Factory.create(apiLimitationStorageProvider));
    // Depends on the API chain, the limiter, the database, the config center and the permission
    // helper, so it comes after all of them. The window navigator below in turn needs it.
    this.contactsCollectorProvider = DoubleCheck.provider(ContactsCollector_Factory.create(provideContextProvider, provideApiProvider, apiLimiterProvider, (Provider) provideDatabaseProvider, configCenterProvider, permissionsHelperProvider));
    this.windowsStorageProvider = DoubleCheck.provider(WindowsStorage_Factory.create(keyStorageProvider));
    // Uses the blocked repository from earlier and the contacts collector from just above.
    this.windowNavigatorProvider = DoubleCheck.provider(WindowNavigator_Factory.create(provideContextProvider, windowsStorageProvider, blockedRepositoryProvider, contactsCollectorProvider));
    this.windowNotificatorProvider = DoubleCheck.provider(WindowNotificator_Factory.create(provideContextProvider));
    this.contactRetrieverProvider = DoubleCheck.provider(ContactRetriever_Factory.create(provideContextProvider));
    this.adsStorageProvider = DoubleCheck.provider(AdsStorage_Factory.create(keyStorageProvider));
    this.reportStorageProvider = DoubleCheck.provider(ReportStorage_Factory.create(keyStorageProvider));
    this.reportApiProvider = DoubleCheck.provider(ReportApi_Factory.create());
    // Needs the report storage and report API wired on the two preceding lines.
    this.reportUtilsProvider = DoubleCheck.provider(ReportUtils_Factory.create(provideContextProvider, reportStorageProvider, reportApiProvider));
  }

  @Override
  public RecordingDbClient recDbClient() {
    return callRecRepositoryProvider.get();
  }

  @Override
  public Set<RecordingListener> recListener() {
    // Wraps the cached call recording repository in a one-element immutable set. Its member is the
    // same object recDbClient returns.
    return ImmutableSet.<RecordingListener>of(callRecRepositoryProvider.get());
  }

  @Override
  public PhotoProvider photoProvider() {
    return contactPhotoProvider.get();
  }

  @Override
  public RecordFileStorageConfig fileStorageConfig() {
    return provideFileStorageConfigProvider.get();
  }

  @Override
  public RecordNotificationsConfig notificationsConfig() {
    return provideNotificationsConfigProvider.get();
  }

  @Override
  public RecordServiceConfig serviceConfig() {
    return provideServiceConfigProvider.get();
  }

  @Override
  public RecordSettingsProvider recSettingsConfig() {
    return provideSettingsConfigProvider.get();
  }

  @Override
  public RecordSaveConfig saveConfig() {
    return provideSaveConfigProvider.get();
  }

  @Override
  public BadDeviceViewSettings viewBadSettings() {
    return provideBadDevViewSettingsProvider.get();
  }

  @Override
  public SpeakerViewSettings viewSpeakerSettings() {
    return provideSpeakerViewSettingsProvider.get();
  }

  @Override
  public BadDeviceLibSettings libSettings() {
    return provideLibSettingsProvider.get();
  }

  @Override
  public BadDeviceDialogListener dialogBadDevListener() {
    // Same BadDevRepository instance as dialogSpeakerListener returns.
    return badDevRepositoryProvider.get();
  }

  @Override
  public SpeakerDialogListener dialogSpeakerListener() {
    // Same BadDevRepository instance as dialogBadDevListener returns.
    return badDevRepositoryProvider.get();
  }

  @Override
  public CallEventsListener callEventsListener() {
    // Returns the handler wired from the permission helper, notificator, settings storage and
    // ignore list handler.
    return callEventsHandlerProvider.get();
  }

  @Override
  public SubscriptionManager subManager() {
    // The billing manager is handed out as the SubscriptionManager. Premium screens receive this
    // same object.
    return billingManagerProvider.get();
  }

  @Override
  public IgnoreDbClient ignoreDb() {
    // The blocked repository doubles as the ignore list client, and EndCallService gets the same
    // instance.
    return blockedRepositoryProvider.get();
  }

  @Override
  public Preference preferences() {
    return preferenceProvider.get();
  }

  @Override
  public SyncController getSyncController() {
    // The sync repository is handed out under its SyncController type.
    return syncRepositoryProvider.get();
  }

  @Override
  public Context context() {
    // Returns the cached context from the app context module.
    return provideContextProvider.get();
  }

  @Override
  public ReportUtils reportUtils() {
    return reportUtilsProvider.get();
  }

  /**
   * Sets the application's subscription helper and config center. The config center here is the
   * same cached object that was supplied to the subscription helper's factory.
   */
  private AndroidApplication injectAndroidApplication(AndroidApplication instance) {
    AndroidApplication_MembersInjector.injectSubscriptionHelper(instance, subscriptionHelperProvider.get());
    AndroidApplication_MembersInjector.injectConfigCenter(instance, configCenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AndroidApplication androidApplication) {
    injectAndroidApplication(androidApplication);
  }

  @Override
  public void inject(StartCallService startCallService) {
    injectStartCallService(startCallService);
  }

  /**
   * Sets the window navigator, window notificator and contact retriever. EndCallService receives
   * the same three objects.
   */
  private StartCallService injectStartCallService(StartCallService instance) {
    StartCallService_MembersInjector.injectWindowNavigator(instance, windowNavigatorProvider.get());
    StartCallService_MembersInjector.injectWindowNotificator(instance, windowNotificatorProvider.get());
    StartCallService_MembersInjector.injectContactRetriever(instance, contactRetrieverProvider.get());
    return instance;
  }

  @Override
  public void inject(EndCallService endCallService) {
    injectEndCallService(endCallService);
  }

  /**
   * Shares the navigator, notificator and retriever with StartCallService, and adds the blocked
   * repository and ads storage.
   */
  private EndCallService injectEndCallService(EndCallService instance) {
    EndCallService_MembersInjector.injectWindowNavigator(instance, windowNavigatorProvider.get());
    EndCallService_MembersInjector.injectBlockedRepository(instance, blockedRepositoryProvider.get());
    EndCallService_MembersInjector.injectWindowNotificator(instance, windowNotificatorProvider.get());
    EndCallService_MembersInjector.injectContactRetriever(instance, contactRetrieverProvider.get());
    EndCallService_MembersInjector.injectAdsStorage(instance, adsStorageProvider.get());
    return instance;
  }

  @Override
  public void inject(CallerIdEnableActivity identifyEnableActivity) {
    injectCallerIdEnableActivity(identifyEnableActivity);
  }

  /**
   * Sets the navigator, the permission helper and the caller id storage.
   * CallerIdPermissionsActivity gets the same helper and storage.
   */
  private CallerIdEnableActivity injectCallerIdEnableActivity(CallerIdEnableActivity instance) {
    CallerIdEnableActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    CallerIdEnableActivity_MembersInjector.injectPh(instance, permissionsHelperProvider.get());
    CallerIdEnableActivity_MembersInjector.injectStorage(instance, callerIdStorageProvider.get());
    return instance;
  }

  @Override
  public void inject(CallerIdPermissionsActivity callerIdPermissionsActivity) {
    injectCallerIdPermissionsActivity(callerIdPermissionsActivity);
  }

  /**
   * Only the permission helper and the caller id storage, without the navigator.
   */
  private CallerIdPermissionsActivity injectCallerIdPermissionsActivity(CallerIdPermissionsActivity instance) {
    CallerIdPermissionsActivity_MembersInjector.injectPh(instance, permissionsHelperProvider.get());
    CallerIdPermissionsActivity_MembersInjector.injectStorage(instance, callerIdStorageProvider.get());
    return instance;
  }

  @Override
  public void inject(PermissionsActivity permissionsActivity) {
    injectPermissionsActivity(permissionsActivity);
  }

  /**
   * Only the shared navigator.
   */
  private PermissionsActivity injectPermissionsActivity(PermissionsActivity instance) {
    PermissionsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  @Override
  public void inject(ContactProfileActivity contactProfileActivity) {
    injectContactProfileActivity(contactProfileActivity);
  }

  /**
   * The injectors also used for SharePlayActivity and MultipleSelectActivity run first, then this
   * class's own injector sets the database handler.
   */
  private ContactProfileActivity injectContactProfileActivity(ContactProfileActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    ContactProfileActivity_MembersInjector.injectDb(instance, databaseHandlerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  /**
   * Only the shared SharePlayActivity and MultipleSelectActivity injectors apply; no injector of
   * its own is called.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Sets the permission helper, ads manager and navigator. Each is the same cached object other
   * screens receive.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPh(instance, permissionsHelperProvider.get());
    SplashActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    SplashActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    injectTutorialActivity(tutorialActivity);
  }

  /**
   * The device helper set here is the same one built into the permission helper.
   */
  private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
    TutorialActivity_MembersInjector.injectDeviceHelper(instance, deviceHelperProvider.get());
    TutorialActivity_MembersInjector.injectPermissionsHelper(instance, permissionsHelperProvider.get());
    TutorialActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  @Override
  public void inject(CloudActivity cloudActivity) {
    injectCloudActivity(cloudActivity);
  }

  /**
   * The sync repository is set three times through different injectors, and the user repository
   * twice. Since both are cached, every field ends up with one object each.
   */
  private CloudActivity injectCloudActivity(CloudActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    CloudActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    CloudActivity_MembersInjector.injectController(instance, syncRepositoryProvider.get());
    CloudActivity_MembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    CloudActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SharePlayActivity sharePlayActivity) {
    injectSharePlayActivity(sharePlayActivity);
  }

  /**
   * Sets the user repository as the user listener, plus the ads manager.
   */
  private SharePlayActivity injectSharePlayActivity(SharePlayActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MultipleSelectActivity multipleSelectActivity) {
    injectMultipleSelectActivity(multipleSelectActivity);
  }

  /**
   * The SharePlayActivity injectors plus the sync repository.
   */
  private MultipleSelectActivity injectMultipleSelectActivity(MultipleSelectActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * The ads manager, sync repository and user repository are each set twice, once through the
   * shared injectors and once through MainActivity's own. The same cached object is used both
   * times. The contacts collector and lib settings are added only here.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    SharePlayActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    SharePlayActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MultipleSelectActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    MainActivity_MembersInjector.injectDb(instance, databaseHandlerProvider.get());
    MainActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MainActivity_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    MainActivity_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    MainActivity_MembersInjector.injectContactsCollector(instance, contactsCollectorProvider.get());
    MainActivity_MembersInjector.injectBadDeviceLibSettings(instance, provideLibSettingsProvider.get());
    return instance;
  }

  @Override
  public void inject(TotalUsageView totalUsageView) {
    injectTotalUsageView(totalUsageView);
  }

  /**
   * A view rather than a screen; it receives only the user repository as its user listener.
   */
  private TotalUsageView injectTotalUsageView(TotalUsageView instance) {
    TotalUsageView_MembersInjector.injectUserListener(instance, userRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BasePremiumActivity basePremiumActivity) {
    injectBasePremiumActivity(basePremiumActivity);
  }

  /**
   * The billing manager is injected three times, as sub manager, sku details provider and init
   * reader, so all three fields point to one object. The subscription helper, user storage,
   * navigator and config center are the same instances used elsewhere.
   */
  private BasePremiumActivity injectBasePremiumActivity(BasePremiumActivity instance) {
    BasePremiumActivity_MembersInjector.injectSubManager(instance, billingManagerProvider.get());
    BasePremiumActivity_MembersInjector.injectSkuDetailsProvider(instance, billingManagerProvider.get());
    BasePremiumActivity_MembersInjector.injectInitReader(instance, billingManagerProvider.get());
    BasePremiumActivity_MembersInjector.injectSubHelper(instance, subscriptionHelperProvider.get());
    BasePremiumActivity_MembersInjector.injectUserStorage(instance, userStorageProvider.get());
    BasePremiumActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BasePremiumActivity_MembersInjector.injectConfigCenter(instance, configCenterProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before the component exists. Each setter may be called more than
   * once, and the last value wins.
   */
  public static final class Builder {
    private AppContextModule appContextModule;

    private WebModule webModule;

    private Builder() {
    }

    public Builder appContextModule(AppContextModule appContextModule) {
      // checkNotNull rejects null with an exception, so a module can be replaced but not cleared.
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    public Builder webModule(WebModule webModule) {
      // Same null rule as above; leaving the web module unset is how the default is chosen.
      this.webModule = Preconditions.checkNotNull(webModule);
      return this;
    }

    public AppComponent build() {
      // Fails with an exception if appContextModule was never set, since the context and database
      // name come from it and there is no default.
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      // An unset web module is replaced by a fresh default one, so webModule is optional.
      if (webModule == null) {
        this.webModule = new WebModule();
      }
      // Each build call makes a new component with its own providers and therefore its own set of
      // instances.
      return new DaggerAppComponent(appContextModule, webModule);
    }
  }
}
