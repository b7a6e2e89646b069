/*
 * Builds the application's object graph. A builder collects an AppModule and an
 * app.di4.AppComponent, and build() creates one AppComponentImpl whose constructor wires every
 * provider in initialize. Most providers are wrapped in Dagger's DoubleCheck, so each such object
 * is made on its first get() and then shared by every inject method and getter of that component
 * instance. The inject methods fill fields of activities, a view and the App through injector
 * helpers, base-class helpers first. Getters hand single objects to outside callers, the
 * bad-device library among them. Nested Provider classes forward each get() to a module or
 * dependency method and reject a null result.
 */
package app.di2;

import android.content.Context;

import app.ads.AdManager;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import audio.AudioSink;
import audio.AudioSource;

import app.callerid.CallerIdConfigHolderFactory;
import app.callerid.CallerIdPolicyFactory;
import app.callerid.CallerIdResolver;
import app.callerid.CallerIdResolverFactory;
import app.callerid.CallerIdServiceFactory;
import app.callerid.ContactProjectionFactory;
import app.callerid.ContactsCacheStoreFactory;
import app.callerid.ContactsCollectionStarter;

import listeners.CallEventListener;
import matcher.NumberMatcher;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties_Factory;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties_Factory;

import ru.terrakok.cicerone.NavigatorHolder;

import com.google.common.collect.ImmutableSet;

import app.compat.BooleanHolder;
import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;

import app.module.AppInfoProvider;
import app.module.BillingProvider;
import app.module.DefaultRecordProvider;
import app.module.PaletteProvider;
import app.module.RecorderFlagsProvider;
import app.module.SplashInfoProvider;

import app.contract.ActivityCallbacks;
import app.contract.ActivityLauncher;
import app.contract.DataSource;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.contract.StateProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import di.context.ContextFactory;

import app.lifecycle.LifecycleDispatcherFactory;

import events.RecordEventStoreFactory;
import storage.RecordStore;

import floating.FloatingPrefsFactory;
import floating.FloatingViewFactory;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter_Factory;

import il.co.dorvinor.callrecorder.yoni.App;
import il.co.dorvinor.callrecorder.yoni.activities.BaseRecordActivity;
import il.co.dorvinor.callrecorder.yoni.activities.BaseRecordActivityMembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CollectConsentActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileMembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivityMembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivityMembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivityMembersInjector;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivityMembersInjector;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.libraries.AdCacheFactory;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController_Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore_Factory;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageViewInjector;

import callrecorder.injectors.CloudActivityInjector;
import callrecorder.injectors.CollectConsentActivityInjector;
import callrecorder.injectors.PermissionsActivityInjector;
import callrecorder.injectors.RecordSelectionActivity;
import callrecorder.injectors.RecordSelectionActivityInjector;

import java.util.Set;

import javax.inject.Provider;

import tracing.Tracer;

import app.di3.ApiFactory;
import app.di3.CallAdapterFactoryProvider;
import app.di3.ComponentFactory;
import app.di3.ConverterFactoryProvider;
import app.di3.DatabaseFactory;
import app.di3.HttpClientFactory;
import app.di3.NetworkModule;
import app.di3.RetrofitFactory;
import app.di3.ServiceFactory;

import app.notify.CallHandlerFactory;
import app.notify.PermissionNotifierFactory;

import numbers.NumberPrefsFactory;

import app.ui.BaseSubscriptionActivity;
import app.ui.BillingActivityMembersInjector;
import app.ui.MultiPlanPremiumViewModelFactory;
import app.ui.PremiumActivityMembersInjector;
import app.ui.SubscriptionViewModelFactory;

import od.AutoStartHelper;
import od.AutoStartHelperFactory;
import od.AutoStartManagerFactory;
import od.AutoStartPrefs;
import od.AutoStartPrefsFactory;
import od.PermissionsHelper;

import app.phone.ContactNumberChecker_Factory;
import app.phone.FloatingWindowController_Factory;

import plans.PlanSourceFactory;

import prefs.RecordPrefsFactory;
import prefs.StorageConfigFactory;


import app.purchase.BillingAvailability;
import app.purchase.BillingAvailabilityFactory;
import app.purchase.ConsentPreferences;
import app.purchase.ConsentPreferencesFactory;
import app.purchase.SubProductRepository;
import app.purchase.SubProductRepositoryFactory;

import app.settings.BillingSettings;
import domain.DbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import recorder.StorageConfig;

import app.recording3.RecordSaverFactory;
import app.recording3.RecordingToggleListenerFactory;

import app.records.CloudSettingsFactory;
import app.records.Preferences;

import net.fendalix.ReportManagerFactory;
import net.fendalix.ReportStatusStoreFactory;
import net.fendalix.SocketClientFactory;

import services.ServiceCollector;
import services.ServiceCollectorFactory;

import app.timing.SettingsRepository;

import app.di.AppMembersInjector;
import app.di.Eligibility;
import app.di.StartupNavigator;
import app.di.StartupNavigatorFactory;

import app.calls.sync.PresenterFactory;
import app.calls.sync.SyncListener;
import app.calls.sync.SyncManager;
import app.calls.sync.TokenStoreFactory;

import config.ColorPalette;
import config.ThemeConfig;
import config.ThemeSettings;

import app.billing5.ActivityTrackerFactory;

// Dagger-generated implementation of AppComponent
public abstract class AppComponent2 {
    // returns new Builder instance
    public static AppComponent.Builder builder() {
        // Each call gives a new builder with neither value set, and build() throws until both
        // setters have been called. Each build() makes a separate AppComponentImpl with its own
        // providers, so DoubleCheck caching is per component instance, not per process.
        return new ComponentBuilder();
    }

    // collects the module and the billing component, then builds the component
    private static final class ComponentBuilder implements AppComponent.Builder {
        // holds AppModule instance
        private AppModule module;

        // holds app.di4.AppComponent instance
        private app.di4.AppComponent dependencies;

        // builds and returns new component instance
        @Override
        public AppComponent build() {
            // validates required objects not null
            Preconditions.checkBuilderRequirement(dependencies, app.di4.AppComponent.class);
            // The billing component is checked before the module, so when both are missing the
            // failure names app.di4.AppComponent. NetworkModule has no setter and is created anew on
            // each build.
            Preconditions.checkBuilderRequirement(module, AppModule.class);

            // returns new AppComponentImpl with prepared dependencies
            return new AppComponentImpl(new NetworkModule(), module, dependencies);
        }

        // sets AppModule instance: assigns to field
        @Override
        public ComponentBuilder setModule(AppModule appModule) {
            // checkNotNull throws NullPointerException for null, so this field is never set to
            // null. A second call replaces the earlier module. Returning this lets the two setters
            // be chained before build().
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        // sets app.di4.AppComponent instance: assigns to field
        @Override
        public ComponentBuilder setRepository(app.di4.AppComponent component) {
            // The same null rule applies as for setModule. This component is later read directly
            // by the injection methods and through the nested forwarding providers.
            this.dependencies = Preconditions.checkNotNull(component);
            return this;
        }
    }

    // implements AppComponent: providers, injection methods and getters
    private static final class AppComponentImpl implements AppComponent {
        // holds AppModule instance
        private final AppModule module;

        // holds app.di4.AppComponent instance
        private final app.di4.AppComponent dependencies;

        // holds self-reference
        private final AppComponentImpl self = this;

        // holds provider instances
        private Provider autoStartHelperProvider;
        /**
         * These are raw Provider fields, so get() returns Object, and every use below casts to the
         * expected type. A mismatched binding therefore shows up as ClassCastException at its
         * first use, not when the component is built. All of these fields are assigned in
         * initialize, which the constructor runs.
         */
        private Provider contextProvider;
        private Provider autoStartPrefsProvider;
        /**
         * Not cached. Each get() calls module.provideStorage() again, and many factories below,
         * plus the caller-ID screens, read from it.
         */
        private Provider preferencesProvider;
        private Provider autoStartManagerProvider;
        private Provider permissionNotifierProvider;
        private Provider recordPrefsProvider;
        private Provider preferenceStoreProvider;
        private Provider dialogHelperProvider;
        private Provider callHandlerProvider;
        private Provider databaseProvider;
        private Provider contactNumberCheckerProvider;
        private Provider numberPrefsProvider;
        private Provider recordEventStoreProvider;
        private Provider billingAvailabilityProvider;
        /**
         * Reads the billing component's config store on every get(). Billing availability and the
         * service collector both take it.
         */
        private Provider stateProvider;
        private Provider randomStringGeneratorProvider;
        private Provider cloudSettingsProvider;
        private Provider tokenStoreProvider;
        private Provider bufferProvider;
        private Provider clockProvider;
        private Provider syncManagerProvider;
        private Provider recordSaverProvider;
        private Provider storageConfigProvider;
        private Provider splashInfoProvider;
        private Provider appInfoProvider;
        private Provider billingSettingsProvider;
        private Provider recorderFlagsProvider;
        private Provider paletteProvider;
        private Provider defaultRecordProvider;
        private Provider themeSettingsProvider;
        private Provider themeConfigProvider;
        /**
         * Uncached. The injectors type this value as SettingsRepository, while getAppConfig types
         * the same provider's result as config.AppConfig, so the module's object must satisfy both
         * casts.
         */
        private Provider settingsRepositoryProvider;
        private Provider recordingToggleListenerProvider;
        private Provider socketClientProvider;
        private Provider reportStatusStoreProvider;
        private Provider reportManagerProvider;
        private Provider activityTrackerProvider;
        private Provider activityCallbacksProvider;
        private Provider cachedActivityListenerProvider;
        /**
         * Holds the two-element set built from the activity tracker and the cached Tracer, handed
         * to the lifecycle dispatcher factory.
         */
        private Provider lifecycleCallbacksSetProvider;
        private Provider activityListenerProvider;
        private Provider lifecycleDispatcherProvider;
        private Provider serviceCollectorProvider;
        private Provider privacySettingsProvider;
        private Provider adManagerProvider;
        private Provider adsControllerProvider;
        private Provider consentPreferencesProvider;
        private Provider cloudApiProvider;
        /**
         * Cached, and read only by the factory that produces the cloud API.
         */
        private Provider componentProvider;
        private Provider cacheStoreProvider;
        private Provider authServiceProvider;
        private Provider subProductRepositoryProvider;
        private Provider startupNavigatorProvider;
        private Provider converterProvider;
        private Provider callAdapterProvider;
        private Provider retrofitProvider;
        private Provider httpClientProvider;
        private Provider apiProvider;
        private Provider callerIdConfigHolderProvider;
        private Provider callerIdPolicyProvider;
        private Provider contactsCacheStoreProvider;
        private Provider callerIdResolverProvider;
        private Provider scopeProvider;
        private Provider dispatcherProvider;
        private Provider callerIdServiceProvider;
        private Provider networkClientProvider;
        private Provider featureGateProvider;
        private Provider subscriptionViewModelFactoryProvider;
        private Provider planSourceProvider;
        private Provider floatingPrefsProvider;
        private Provider floatingWindowControllerProvider;
        private Provider floatingViewProvider;
        private Provider contactProjectionProvider;
        private Provider adCacheProvider;
        // the bad-device library's settings and dialog listeners (call_recorder BadDeviceModule)
        private Provider provideBadDevViewSettingsProvider;
        private Provider provideLibSettingsProvider;
        private Provider provideSpeakerViewSettingsProvider;
        private Provider badDevRepositoryProvider;

        // initializes AppComponentImpl: module and dependencies fields
        private AppComponentImpl(NetworkModule networkModule, AppModule appModule, app.di4.AppComponent billingComponent) {
            // Both fields are stored before initialize runs. initialize reads only its parameters,
            // while the injection methods and getters later read these fields directly.
            this.module = appModule;
            this.dependencies = billingComponent;
            // Running initialize in the constructor means every provider field is set before
            // build() returns the instance, so no inject method or getter can meet a null
            // provider.
            initialize(networkModule, appModule, billingComponent);
        }

        // creates all providers; most are wrapped in DoubleCheck to act as singletons
        private void initialize(NetworkModule networkModule, AppModule appModule, app.di4.AppComponent billingComponent) {
            // Order matters throughout this method: each create call receives a field's current
            // value, so a provider must be assigned before any factory that takes it, and an
            // unassigned field would pass null. That is why contextProvider is assigned inside
            // this first statement. The helper is cached: the first get() builds it, and later
            // calls return that same object.
            this.autoStartHelperProvider = DoubleCheck.provider(AutoStartHelperFactory.create(this.contextProvider = new ContextProvider(appModule)));
            this.autoStartPrefsProvider = DoubleCheck.provider(AutoStartPrefsFactory.create(this.preferencesProvider = new AppDataProvider(appModule)));
            // Not wrapped in DoubleCheck, so this component caches nothing for the auto-start
            // manager, and each get() goes to the factory's provider. Its three inputs are all
            // assigned above, as the order rule requires.
            this.autoStartManagerProvider = AutoStartManagerFactory.create(this.contextProvider, this.autoStartHelperProvider, this.autoStartPrefsProvider);
            this.permissionNotifierProvider = DoubleCheck.provider(PermissionNotifierFactory.create(this.contextProvider));
            // preferenceStoreProvider is assigned inline and cached. That one PreferenceStore
            // later reaches record prefs, consent preferences, MainActivity, SettingsActivity and
            // getPreferenceStore.
            this.recordPrefsProvider = DoubleCheck.provider(RecordPrefsFactory.create(this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStore_Factory.create(this.contextProvider))));
            this.dialogHelperProvider = DoubleCheck.provider(ContextFactory.create(this.contextProvider));
            // Combines four providers assigned on the lines above. The cached result is what
            // getCallEventListener returns.
            this.callHandlerProvider = DoubleCheck.provider(CallHandlerFactory.create(this.autoStartManagerProvider, this.permissionNotifierProvider, this.recordPrefsProvider, this.dialogHelperProvider));
            this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(this.contextProvider));
            // numberPrefsProvider is assigned inline. The checker shares the cached database with
            // the record event store and the sync manager.
            this.contactNumberCheckerProvider = DoubleCheck.provider(ContactNumberChecker_Factory.create(this.contextProvider, this.databaseProvider, this.numberPrefsProvider = DoubleCheck.provider(NumberPrefsFactory.create(this.preferencesProvider))));
            this.recordEventStoreProvider = DoubleCheck.provider(RecordEventStoreFactory.create(this.databaseProvider));
            // stateProvider is assigned here from the billing component. It is reused by the
            // service collector further down, so this statement must stay ahead of that one.
            this.billingAvailabilityProvider = DoubleCheck.provider(BillingAvailabilityFactory.create(this.stateProvider = new SettingsProvider(billingComponent)));
            // Cached once. The sync manager and the component factory for the cloud API both
            // receive this same provider.
            this.randomStringGeneratorProvider = DoubleCheck.provider(AppRouter_Factory.create());
            this.cloudSettingsProvider = DoubleCheck.provider(CloudSettingsFactory.create(this.preferencesProvider));
            this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(this.preferencesProvider));
            // This provider and clockProvider on the next line take no inputs. Each is made once
            // and passed only to the sync manager.
            this.bufferProvider = DoubleCheck.provider(GDriveProperties_Factory.create());
            this.clockProvider = DoubleCheck.provider(DropboxProperties_Factory.create());
            // All eight inputs are assigned above. Because the result is cached, CloudActivity,
            // the record screens, MainActivity and getSettingsStore all get one shared instance,
            // cast to SyncManager or SyncListener as each needs.
            this.syncManagerProvider = DoubleCheck.provider(PresenterFactory.create(this.contextProvider, this.billingAvailabilityProvider, this.randomStringGeneratorProvider, this.cloudSettingsProvider, this.databaseProvider, this.tokenStoreProvider, this.bufferProvider, this.clockProvider));
            // Depends on the sync manager, so it must follow it. getRecordingRepository and
            // getEventSet both hand out this one cached saver.
            this.recordSaverProvider = DoubleCheck.provider(RecordSaverFactory.create(this.recordEventStoreProvider, this.syncManagerProvider));
            this.storageConfigProvider = DoubleCheck.provider(StorageConfigFactory.create(this.contextProvider));
            // This and the next four providers take no arguments. Each yields one cached object
            // that a getter near the end exposes.
            this.appInfoProvider = DoubleCheck.provider(AppInfoProvider.create());
            this.splashInfoProvider = DoubleCheck.provider(SplashInfoProvider.create());
            this.recorderFlagsProvider = DoubleCheck.provider(RecorderFlagsProvider.create());
            this.billingSettingsProvider = DoubleCheck.provider(BillingProvider.create());
            this.defaultRecordProvider = DoubleCheck.provider(DefaultRecordProvider.create());
            // The palette needs the context; getBillingRepository returns it as ColorPalette.
            this.paletteProvider = DoubleCheck.provider(PaletteProvider.create(this.contextProvider));
            // Written fully qualified because the nested ConfigProvider class of this component
            // shadows that simple name inside its body. app.module.SettingsProvider on the next
            // line is qualified for the same reason.
            this.themeConfigProvider = DoubleCheck.provider(app.module.ConfigProvider.create());
            // Theme settings depend on the theme config, so the config provider is assigned first.
            // MainActivity and getAnalyticsRepository share that cached config.
            this.themeSettingsProvider = DoubleCheck.provider(app.module.SettingsProvider.create(this.contextProvider, this.themeConfigProvider));
            // The one cached listener is later returned both as AudioSource and as AudioSink.
            this.recordingToggleListenerProvider = DoubleCheck.provider(RecordingToggleListenerFactory.create());
            // Left uncached, so every get() asks the module again. Whether callers share one
            // object depends on what provideNotifications() returns.
            this.settingsRepositoryProvider = new ActivityInfoProvider(appModule);
            this.reportStatusStoreProvider = DoubleCheck.provider(ReportStatusStoreFactory.create(this.preferencesProvider));
            this.socketClientProvider = DoubleCheck.provider(SocketClientFactory.create());
            // The report manager needs the status store and the socket client, which are assigned
            // on the two lines before it.
            this.reportManagerProvider = DoubleCheck.provider(ReportManagerFactory.create(this.contextProvider, this.reportStatusStoreProvider, this.socketClientProvider));
            // activityCallbacksProvider is assigned inline from the billing component's
            // getSyncWorker. Only the tracker built on it is cached.
            this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.create(this.activityCallbacksProvider = new AppSettingsProvider(billingComponent)));
            // The outer DoubleCheck keeps the first Tracer the module returns.
            // activityListenerProvider itself stays uncached.
            this.cachedActivityListenerProvider = DoubleCheck.provider(this.activityListenerProvider = new EventBusProvider(appModule));

            // both listeners are collected into one set for the lifecycle dispatcher
            this.lifecycleDispatcherProvider = DoubleCheck.provider(LifecycleDispatcherFactory.create(this.lifecycleCallbacksSetProvider = SetFactory.builder(2, 0).addProvider(this.activityTrackerProvider).addProvider(this.cachedActivityListenerProvider).build()));
            // Cached, and read only by injectApp2, so the collector is made on the first App
            // injection. Its four inputs, including the lifecycle dispatcher, must already be
            // assigned.
            this.serviceCollectorProvider = DoubleCheck.provider(ServiceCollectorFactory.create(this.settingsRepositoryProvider, this.stateProvider, this.reportManagerProvider, this.lifecycleDispatcherProvider));
            // Forwards module.provideAnalytics() on each get(). It is passed only to the ads
            // controller.
            this.adManagerProvider = new SettingsInfoProvider(appModule);
            this.consentPreferencesProvider = DoubleCheck.provider(ConsentPreferencesFactory.create(this.preferenceStoreProvider));
            // Forwards module.provideNetwork(). Both this provider and consent preferences must
            // exist before the ads controller line that takes them.
            this.privacySettingsProvider = new RepositoryProvider(appModule);
            // Reads five providers. Since the result is cached, every screen that injects an ad
            // manager receives the same controller.
            this.adsControllerProvider = DoubleCheck.provider(AdsController_Factory.create(this.contextProvider, this.adManagerProvider, this.billingAvailabilityProvider, this.consentPreferencesProvider, this.privacySettingsProvider));
            // componentProvider is assigned inline. The cached cloud API built from it is later
            // cast to NavigatorHolder for CloudActivity.
            this.cloudApiProvider = DoubleCheck.provider(ServiceFactory.create(this.componentProvider = DoubleCheck.provider(ComponentFactory.create(this.randomStringGeneratorProvider))));
            // This and the next provider forward billing-component getters on every get(). The
            // product repository then caches what it builds from them.
            this.authServiceProvider = new ConfigProvider(billingComponent);
            this.cacheStoreProvider = new PreferencesProvider(billingComponent);
            this.subProductRepositoryProvider = DoubleCheck.provider(SubProductRepositoryFactory.create(this.authServiceProvider, this.cacheStoreProvider));
            // The startup navigator takes five providers, all assigned above. It is the one
            // StartupNavigator shared by the consent, permissions, premium, splash, tutorial,
            // subscription and caller-ID enable screens.
            this.startupNavigatorProvider = DoubleCheck.provider(StartupNavigatorFactory.create(this.contextProvider, this.settingsRepositoryProvider, this.autoStartManagerProvider, this.consentPreferencesProvider, this.billingAvailabilityProvider));
            // The converter and call adapter are cached inputs for the Retrofit provider.
            this.converterProvider = DoubleCheck.provider(ConverterFactoryProvider.create());
            this.callAdapterProvider = DoubleCheck.provider(CallAdapterFactoryProvider.create());
            // The NetworkModule created in build() goes to both this factory and ApiFactory.
            // retrofitProvider is assigned inline on the next line, after the converter, call
            // adapter and client it needs.
            this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkModule, this.contextProvider));
            this.apiProvider = DoubleCheck.provider(ApiFactory.create(networkModule, this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(this.converterProvider, this.callAdapterProvider, this.httpClientProvider))));
            // callerIdConfigHolderProvider is assigned inline and is read only by the policy
            // factory.
            this.callerIdPolicyProvider = DoubleCheck.provider(CallerIdPolicyFactory.create(this.callerIdConfigHolderProvider = DoubleCheck.provider(CallerIdConfigHolderFactory.create(this.preferencesProvider))));
            // The resolver takes the API, the policy, the database, the settings repository, the
            // auto-start manager and an inline contacts cache store. This one cached resolver is
            // returned by getCallerIdResolver, injected into MainActivity and passed to the
            // floating window controller.
            this.callerIdResolverProvider = DoubleCheck.provider(CallerIdResolverFactory.create(this.contextProvider, this.apiProvider, this.callerIdPolicyProvider, this.databaseProvider, this.settingsRepositoryProvider, this.autoStartManagerProvider, this.contactsCacheStoreProvider = DoubleCheck.provider(ContactsCacheStoreFactory.create(this.preferencesProvider))));
            // This provider and scopeProvider stay uncached, so each get() asks the module anew.
            // Both are read only by the caller-id service.
            this.dispatcherProvider = new ServiceProvider(appModule);
            this.scopeProvider = new ComponentProvider(appModule);
            // Cached. MainActivity receives it as ContactsCollectionStarter.
            this.callerIdServiceProvider = DoubleCheck.provider(CallerIdServiceFactory.create(this.dispatcherProvider, this.scopeProvider, this.settingsRepositoryProvider, this.callerIdResolverProvider, this.consentPreferencesProvider));
            // Both forwarders read the billing component on each get(). They feed only the
            // subscription view model factory.
            this.featureGateProvider = new FeatureFlagProvider(billingComponent);
            this.networkClientProvider = new LoggerProvider(billingComponent);
            // The plan source and the subscription view model factory provider are not wrapped in
            // DoubleCheck. createCloudHelper passes the latter provider itself, not an instance,
            // to each new MultiPlanPremiumViewModelFactory.
            this.planSourceProvider = PlanSourceFactory.create(this.contextProvider);
            this.subscriptionViewModelFactoryProvider = SubscriptionViewModelFactory.create(this.featureGateProvider, this.cacheStoreProvider, this.subProductRepositoryProvider, this.networkClientProvider, this.planSourceProvider, this.consentPreferencesProvider);
            this.floatingPrefsProvider = DoubleCheck.provider(FloatingPrefsFactory.create(this.preferencesProvider));
            // Placed after the number checker and the resolver, so it receives their cached
            // instances, the same ones getNumberChecker and getCallerIdResolver return.
            this.floatingWindowControllerProvider = DoubleCheck.provider(FloatingWindowController_Factory.create(this.contextProvider, this.floatingPrefsProvider, this.contactNumberCheckerProvider, this.callerIdResolverProvider));
            this.floatingViewProvider = DoubleCheck.provider(FloatingViewFactory.create(this.contextProvider));
            this.contactProjectionProvider = DoubleCheck.provider(ContactProjectionFactory.create(this.contextProvider));
            this.adCacheProvider = DoubleCheck.provider(AdCacheFactory.create(this.preferencesProvider));
            // The four bad-device providers serve the library-facing getters near the end.
            this.provideBadDevViewSettingsProvider = DoubleCheck.provider(il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideBadDevViewSettingsFactory.create(this.contextProvider));
            this.provideLibSettingsProvider = DoubleCheck.provider(il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideLibSettingsFactory.create());
            // Needs provideLibSettingsProvider, which is why that provider is assigned on the line
            // above.
            this.provideSpeakerViewSettingsProvider = DoubleCheck.provider(il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule_ProvideSpeakerViewSettingsFactory.create(this.contextProvider, this.provideLibSettingsProvider));
            // One cached repository, handed out through both dialog listener getters.
            this.badDevRepositoryProvider = DoubleCheck.provider(il.co.dorvinor.callrecorder.call_recorder.repository.BadDevRepository_Factory.create());
        }

        // performs field injection into App
        private App injectApp2(App app) {
            // injects service collector into App
            AppMembersInjector.injectSettings(app, (ServiceCollector) this.serviceCollectorProvider.get());
            // The App comes back unchanged; inject(App) ignores the returned value.
            return app;
        }

        // performs field injection into BaseSubscriptionActivity
        private BaseSubscriptionActivity injectCallHandler(BaseSubscriptionActivity activity) {
            // injects event logger into BaseSubscriptionActivity
            BillingActivityMembersInjector.injectEventLogger(activity, (ActivityLauncher) Preconditions.checkNotNullFromComponent(dependencies.getFeatureGate()));
            // injects config repository
            BillingActivityMembersInjector.injectConfigRepository(activity, (RequestFactory) Preconditions.checkNotNullFromComponent(dependencies.getCacheStore()));
            // injects resource provider
            BillingActivityMembersInjector.injectResourceProvider(activity, (DataSource) Preconditions.checkNotNullFromComponent(dependencies.getNetworkClient()));
            // injects product repository
            BillingActivityMembersInjector.injectProductRepository(activity, (SubProductRepository) this.subProductRepositoryProvider.get());
            // injects preference store
            BillingActivityMembersInjector.injectPreferenceStore(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects subscription manager
            BillingActivityMembersInjector.injectSubscriptionManager(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects billing helper
            BillingActivityMembersInjector.injectBillingHelper(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // Three of the seven values come straight from the billing component on each
            // injection, and the preference store comes from module.provideNotifications(). Only
            // the product repository, consent preferences and startup navigator come from this
            // component's cached providers. A null from any direct call makes
            // checkNotNullFromComponent throw before the activity is returned.
            return activity;
        }

        // performs field injection into CloudActivity
        private CloudActivity injectCloudActivity(CloudActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects cloud settings into RecordSelectionActivity
            RecordSelectionActivityInjector.injectCloudSettings(activity, (SyncManager) this.syncManagerProvider.get());
            // injects cloud api into CloudActivity
            CloudActivityInjector.injectAccountService(activity, (NavigatorHolder) this.cloudApiProvider.get());
            // injects sync listener into CloudActivity
            CloudActivityInjector.injectSyncListener(activity, (SyncListener) this.syncManagerProvider.get());
            // injects billing availability
            CloudActivityInjector.injectBillingAvailability(activity, (BillingAvailability) this.billingAvailabilityProvider.get());
            // injects sync manager into CloudActivity
            CloudActivityInjector.injectSyncManager(activity, (SyncManager) this.syncManagerProvider.get());
            // syncManagerProvider.get() is read three times and, being cached, yields one object
            // cast to SyncManager, SyncListener and SyncManager again. Billing availability
            // likewise goes in as both Eligibility and BillingAvailability. The base-class
            // injectors run first, and those calls compile only because CloudActivity is a subtype
            // of BaseRecordActivity and RecordSelectionActivity.
            return activity;
        }

        // performs field injection into CollectConsentActivity
        private CollectConsentActivity injectCollectConsentActivity(CollectConsentActivity activity) {
            // injects consent store into CollectConsentActivity
            CollectConsentActivityInjector.injectStartupNavigator(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // injects preferences
            CollectConsentActivityInjector.injectPermissionsHelper(activity, createPermissionHelper());
            // injects logger
            CollectConsentActivityInjector.injectConsentPreferences(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // createPermissionHelper builds a new PermissionsHelper here, so each consent screen
            // gets its own helper. The auto-start helper and prefs inside it are the shared cached
            // objects.
            return activity;
        }

        // performs field injection into ContactProfileActivity
        private ContactProfileActivity injectContactProfileActivity(ContactProfileActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects cloud settings into RecordSelectionActivity
            RecordSelectionActivityInjector.injectCloudSettings(activity, (SyncManager) this.syncManagerProvider.get());
            // injects dependency into ContactProfileActivity
            ContactProfileMembersInjector.injectDependency(activity, (RecordStore) this.recordEventStoreProvider.get());
            // Shares the first five values with the other record screens, then adds the cached
            // record event store cast to RecordStore.
            return activity;
        }

        // performs field injection into MainActivity
        private MainActivity injectMainActivity(MainActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects cloud settings into RecordSelectionActivity
            RecordSelectionActivityInjector.injectCloudSettings(activity, (SyncManager) this.syncManagerProvider.get());
            // injects dependency into MainActivity
            MainActivityMembersInjector.injectDependency(activity, (RecordStore) this.recordEventStoreProvider.get());
            // injects ad manager into MainActivity
            MainActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects recorder into MainActivity
            MainActivityMembersInjector.injectRecorder(activity, (SyncManager) this.syncManagerProvider.get());
            // injects navigator into MainActivity
            MainActivityMembersInjector.injectNavigator(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects router into MainActivity
            MainActivityMembersInjector.injectRouter(activity, (CallerIdResolver) this.callerIdResolverProvider.get());
            // injects billing loader into MainActivity
            MainActivityMembersInjector.injectBillingLoader(activity, (ThemeConfig) this.themeConfigProvider.get());
            // injects preferences into MainActivity
            MainActivityMembersInjector.injectPreferences(activity, (PreferenceStore) this.preferenceStoreProvider.get());
            // injects sync helper into MainActivity
            MainActivityMembersInjector.injectSyncHelper(activity, (ContactsCollectionStarter) this.callerIdServiceProvider.get());
            // The ads controller and billing availability are each injected twice, once by the
            // base-class helper and once by MainActivity's, and both times the same cached object
            // arrives. The resolver, theme config, preference store and caller-id service are
            // likewise this component's single instances.
            return activity;
        }

        // performs field injection: sets view model factory and startup navigator
        private MultiPlanPremiumActivity injectPremiumActivity(MultiPlanPremiumActivity activity) {
            // injects view model factory into MultiPlanPremiumActivity
            PremiumActivityMembersInjector.injectAdsController(activity, createCloudHelper());
            // The same cached navigator the consent, permissions, splash and tutorial screens
            // receive.
            PremiumActivityMembersInjector.injectBillingHelper(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            return activity;
        }

        // performs field injection into RecordSelectionActivity
        private RecordSelectionActivity injectBaseActivity(RecordSelectionActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects cloud settings into RecordSelectionActivity
            RecordSelectionActivityInjector.injectCloudSettings(activity, (SyncManager) this.syncManagerProvider.get());
            // Only the base-class and RecordSelectionActivity steps apply. CloudActivity,
            // ContactProfileActivity, MainActivity and SettingsActivity repeat these same five
            // calls before their own.
            return activity;
        }

        // performs field injection into PermissionsActivity
        private PermissionsActivity injectPermissionsActivity(PermissionsActivity activity) {
            // injects permission store into PermissionsActivity
            PermissionsActivityInjector.injectStartupNavigator(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // injects preferences
            PermissionsActivityInjector.injectPermissionsHelper(activity, createPermissionHelper());
            // Gets the same startup navigator and a new PermissionsHelper, as the consent screen
            // does.
            return activity;
        }

        // performs field injection into SettingsActivity
        private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // injects cloud settings into RecordSelectionActivity
            RecordSelectionActivityInjector.injectCloudSettings(activity, (SyncManager) this.syncManagerProvider.get());
            // injects preferences into SettingsActivity
            SettingsActivityMembersInjector.injectPreferences(activity, (PreferenceStore) this.preferenceStoreProvider.get());
            // injects settings helper into SettingsActivity
            SettingsActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // Consent preferences arrive twice, through the base-class and the SettingsActivity
            // injectors, as one shared object. The PreferenceStore is the one MainActivity also
            // gets.
            return activity;
        }

        // performs field injection into BaseRecordActivity
        private BaseRecordActivity injectRecordActivity(BaseRecordActivity activity) {
            // injects preferences into BaseRecordActivity
            BaseRecordActivityMembersInjector.injectPreferences(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // injects ad manager
            BaseRecordActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects billing
            BaseRecordActivityMembersInjector.injectBilling(activity, (SettingsRepository) Preconditions.checkNotNullFromComponent(module.provideNotifications()));
            // injects settings helper
            BaseRecordActivityMembersInjector.injectSettingsHelper(activity, (ConsentPreferences) this.consentPreferencesProvider.get());
            // Serves injectBaseRecordActivity, so an activity typed only as BaseRecordActivity
            // gets just these four base fields.
            return activity;
        }

        // performs field injection into SplashActivity
        private SplashActivity injectSplashActivity2(SplashActivity activity) {
            // injects launch helper into SplashActivity
            SplashActivityMembersInjector.injectLaunchHelper(activity, createPermissionHelper());
            // injects ad manager
            SplashActivityMembersInjector.injectAdManager(activity, (AdsController) this.adsControllerProvider.get());
            // injects exit helper
            SplashActivityMembersInjector.injectExitHelper(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // Splash gets its own new PermissionsHelper as launch helper. The ads controller and
            // startup navigator are the shared cached ones.
            return activity;
        }

        // performs field injection into TotalUsageView
        private TotalUsageView injectUsageView2(TotalUsageView activity) {
            // injects user gate into TotalUsageView
            TotalUsageViewInjector.injectUserGate(activity, (Eligibility) this.billingAvailabilityProvider.get());
            // Only one field is set: the cached billing availability, typed as Eligibility.
            return activity;
        }

        // performs field injection into TutorialActivity
        private TutorialActivity injectTutorialActivity2(TutorialActivity activity) {
            // injects intent helper into TutorialActivity
            TutorialActivityMembersInjector.injectIntentHelper(activity, (AutoStartHelper) this.autoStartHelperProvider.get());
            // injects permissions helper
            TutorialActivityMembersInjector.injectPermissionsHelper(activity, createPermissionHelper());
            // injects exit helper
            TutorialActivityMembersInjector.injectExitHelper(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // The auto-start helper is the cached one that createPermissionHelper also wraps, so
            // both fields see the same helper.
            return activity;
        }

        // returns PaywallViewModelFactory instance
        private MultiPlanPremiumViewModelFactory createCloudHelper() {
            // Builds a new factory per call. It holds the uncached
            // subscriptionViewModelFactoryProvider, so each get() it makes goes back to
            // SubscriptionViewModelFactory.
            return new MultiPlanPremiumViewModelFactory(this.subscriptionViewModelFactoryProvider);
        }

        // returns PermissionsHelper instance
        private PermissionsHelper createPermissionHelper() {
            // Reads the context straight from the module rather than through contextProvider. Both
            // paths call provideContext() and throw if it returns null. Only the two auto-start
            // parts are shared between helpers.
            return new PermissionsHelper(Preconditions.checkNotNullFromComponent(module.provideContext()), (AutoStartHelper) this.autoStartHelperProvider.get(), (AutoStartPrefs) this.autoStartPrefsProvider.get());
        }

        // the bad-device library's dependencies, as the app component hands them to it
        @Override
        public Context context() {
            // Delegates to getContext, so each call asks the module again.
            return getContext();
        }

        /**
         * Cached view settings, built from the context.
         */
        @Override
        public com.jalvolin.bad_device.core.model.BadDeviceViewSettings viewBadSettings() {
            return (com.jalvolin.bad_device.core.model.BadDeviceViewSettings) this.provideBadDevViewSettingsProvider.get();
        }

        /**
         * Built from the context and provideLibSettingsProvider, so it holds the same lib settings
         * object that libSettings() returns.
         */
        @Override
        public com.jalvolin.bad_device.core.model.SpeakerViewSettings viewSpeakerSettings() {
            return (com.jalvolin.bad_device.core.model.SpeakerViewSettings) this.provideSpeakerViewSettingsProvider.get();
        }

        /**
         * The same cached object the speaker view settings were built with.
         */
        @Override
        public com.jalvolin.bad_device.core.model.BadDeviceLibSettings libSettings() {
            return (com.jalvolin.bad_device.core.model.BadDeviceLibSettings) this.provideLibSettingsProvider.get();
        }

        // one repository receives the close of both dialogs
        @Override
        public com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener dialogBadDevListener() {
            // The cached repository must implement BadDeviceDialogListener, or this cast throws
            // ClassCastException.
            return (com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener) this.badDevRepositoryProvider.get();
        }

        /**
         * Returns the same cached repository as dialogBadDevListener, cast to the speaker listener
         * type.
         */
        @Override
        public com.jalvolin.bad_device.core.data.api.SpeakerDialogListener dialogSpeakerListener() {
            return (com.jalvolin.bad_device.core.data.api.SpeakerDialogListener) this.badDevRepositoryProvider.get();
        }

        // returns Context from AppModule
        @Override
        public Context getContext() {
            // Nothing is cached here. checkNotNullFromComponent throws NullPointerException if
            // provideContext() returns null.
            return Preconditions.checkNotNullFromComponent(module.provideContext());
        }

        // returns BooleanHolder from provider
        @Override
        public BooleanHolder getPhoneStateRepository() {
            // The cached recorder flags object, typed as BooleanHolder.
            return (BooleanHolder) this.recorderFlagsProvider.get();
        }

        // returns DbClient from provider
        @Override
        public DbClient getRecordingRepository() {
            // Same cached record saver that getEventSet wraps, here typed as DbClient.
            return (DbClient) this.recordSaverProvider.get();
        }

        // returns AudioSource from provider
        @Override
        public AudioSource getAudioSource() {
            // Returns the one cached toggle listener. getAudioSink returns that same object typed
            // as AudioSink, so it must implement both interfaces.
            return (AudioSource) this.recordingToggleListenerProvider.get();
        }

        // returns TimedValue from provider
        @Override
        public TimedValue getPermissionRepository() {
            // The cached default-record object, typed as TimedValue.
            return (TimedValue) this.defaultRecordProvider.get();
        }

        // returns ThemeSettings from provider
        @Override
        public ThemeSettings getSubscriptionRepository() {
            // Theme settings built from the context and the shared theme config.
            return (ThemeSettings) this.themeSettingsProvider.get();
        }

        // returns StringPair from provider
        @Override
        public StringPair getStorageRepository() {
            // The cached app info, typed as StringPair.
            return (StringPair) this.appInfoProvider.get();
        }

        // returns ThemeConfig from provider
        @Override
        public ThemeConfig getAnalyticsRepository() {
            // The same cached ThemeConfig that MainActivity receives as its billing loader and
            // that theme settings were built from.
            return (ThemeConfig) this.themeConfigProvider.get();
        }

        // returns AudioSink from provider
        @Override
        public AudioSink getAudioSink() {
            // The same object as getAudioSource, cast to AudioSink.
            return (AudioSink) this.recordingToggleListenerProvider.get();
        }

        // returns StorageConfig from provider
        @Override
        public StorageConfig getConfigRepository() {
            // Cached storage config, built from the context.
            return (StorageConfig) this.storageConfigProvider.get();
        }

        // returns ColorPalette from provider
        @Override
        public ColorPalette getBillingRepository() {
            // The cached palette, typed as ColorPalette.
            return (ColorPalette) this.paletteProvider.get();
        }

        // returns TypeRange from provider
        @Override
        public TypeRange getCallStateRepository() {
            // The cached splash info, typed as TypeRange.
            return (TypeRange) this.splashInfoProvider.get();
        }

        // returns CallEventListener from provider
        @Override
        public CallEventListener getCallEventListener() {
            // The cached call handler built from the auto-start manager, the permission notifier,
            // the record prefs and the dialog helper.
            return (CallEventListener) this.callHandlerProvider.get();
        }

        // returns NumberMatcher from provider
        @Override
        public NumberMatcher getNumberChecker() {
            // The same checker the floating window controller was given, so both share one
            // instance.
            return (NumberMatcher) this.contactNumberCheckerProvider.get();
        }

        // returns the caller-ID resolver singleton MainActivity receives
        @Override
        public CallerIdResolver getCallerIdResolver() {
            return (CallerIdResolver) this.callerIdResolverProvider.get();
        }

        // returns PreferenceStore from provider
        @Override
        public PreferenceStore getPreferenceStore() {
            // The one PreferenceStore behind record prefs and consent preferences.
            return (PreferenceStore) this.preferenceStoreProvider.get();
        }

        // returns AppConfig (the settings repository) from provider
        @Override
        public config.AppConfig getAppConfig() {
            // Uncached, so the module is asked on each call; the injectors cast this same module
            // value to SettingsRepository.
            return (config.AppConfig) this.settingsRepositoryProvider.get();
        }

        // returns SyncListener from provider
        @Override
        public SyncListener getSettingsStore() {
            // The shared sync manager, typed as SyncListener; CloudActivity's sync listener field
            // gets this same object.
            return (SyncListener) this.syncManagerProvider.get();
        }

        // returns BillingSettings from provider
        @Override
        public BillingSettings getRecordingStore() {
            // The cached billing settings, typed as BillingSettings.
            return (BillingSettings) this.billingSettingsProvider.get();
        }

        /**
         * The public inject methods are void wrappers over the private helpers, whose returned
         * objects are dropped.
         */
        @Override
        public void injectBaseRecordActivity(BaseRecordActivity activity) {
            // injects record activity
            injectRecordActivity(activity);
        }

        /**
         * CloudActivity gets the five base steps plus four of its own.
         */
        @Override
        public void inject(CloudActivity activity) {
            // injects cloud activity
            injectCloudActivity(activity);
        }

        /**
         * The parameter is a RecordSelectionActivity, so only the five shared base steps run.
         */
        @Override
        public void inject(RecordSelectionActivity fragment) {
            // injects fragment
            injectBaseActivity(fragment);
        }

        /**
         * Gets a new view model factory object plus the shared startup navigator.
         */
        @Override
        public void inject(MultiPlanPremiumActivity activity) {
            // injects premium activity
            injectPremiumActivity(activity);
        }

        /**
         * Gets the five base steps plus eight MainActivity fields.
         */
        @Override
        public void inject(MainActivity activity) {
            // injects main activity
            injectMainActivity(activity);
        }

        /**
         * Filled by the consent helper: the startup navigator, a new PermissionsHelper and consent
         * preferences.
         */
        @Override
        public void inject(CollectConsentActivity consent) {
            // injects consent
            injectCollectConsentActivity(consent);
        }

        /**
         * The two values mirror the consent screen's first two.
         */
        @Override
        public void inject(PermissionsActivity permissions) {
            // injects permissions
            injectPermissionsActivity(permissions);
        }

        /**
         * Done inline, not through a private helper. The navigator is the shared cached one, while
         * the permissions helper and CallerIdSettings are new objects on every injection.
         */
        @Override
        public void inject(il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity activity) {
            // The same startup navigator as the other onboarding screens.
            il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity_MembersInjector.injectNavigator(activity, (StartupNavigator) this.startupNavigatorProvider.get());
            // This is the caller-ID permissions helper from createCallerIdPermissionsHelper, not
            // the od.PermissionsHelper the other screens get.
            il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity_MembersInjector.injectPh(activity, createCallerIdPermissionsHelper());
            // The new CallerIdSettings wraps the Preferences from preferencesProvider, which asks
            // module.provideStorage() on each get().
            il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity_MembersInjector.injectStorage(activity, new settings.CallerIdSettings((Preferences) this.preferencesProvider.get()));
        }

        /**
         * Gets the same two kinds of values as CallerIdEnableActivity, minus the navigator.
         */
        @Override
        public void inject(il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity activity) {
            // Another new caller-ID permissions helper, so this screen and the enable screen never
            // share one.
            il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity_MembersInjector.injectPh(activity, createCallerIdPermissionsHelper());
            // New settings wrapper around the module's Preferences, as for the enable screen.
            il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity_MembersInjector.injectStorage(activity, new settings.CallerIdSettings((Preferences) this.preferencesProvider.get()));
        }

        // the caller-ID screens' permissions helper (draw-over, battery optimisation, caller-ID permissions)
        private il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper createCallerIdPermissionsHelper() {
            // The context is read once and shared by the helper, the DeviceHelper and the
            // KeyStorage built from it.
            Context context = (Context) this.contextProvider.get();
            // Written fully qualified because od.PermissionsHelper is imported under the same
            // simple name. Every call builds new DeviceHelper, PermissionStorage and KeyStorage
            // objects.
            return new il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper(context,
                    new il.co.dorvinor.callrecorder.yoni.permissions.DeviceHelper(context),
                    new il.co.dorvinor.callrecorder.yoni.permissions.PermissionStorage(new il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage(context)));
        }

        /**
         * Five base steps plus the record store.
         */
        @Override
        public void inject(ContactProfileActivity activity) {
            // injects contact profile activity
            injectContactProfileActivity(activity);
        }

        /**
         * Routes BaseSubscriptionActivity to injectCallHandler, the helper that reads
         * billing-component values directly.
         */
        @Override
        public void injectHolder(BaseSubscriptionActivity holder) {
            // injects holder
            injectCallHandler(holder);
        }

        /**
         * Five base steps plus the two SettingsActivity fields.
         */
        @Override
        public void inject(SettingsActivity settings) {
            // injects settings
            injectSettingsActivity(settings);
        }

        /**
         * Three fields: the cached auto-start helper, a new permissions helper and the navigator.
         */
        @Override
        public void injectTutorialActivity(TutorialActivity activity) {
            // injects tutorial activity
            injectTutorialActivity2(activity);
        }

        /**
         * Sets the single Eligibility field.
         */
        @Override
        public void inject(TotalUsageView view) {
            // injects usage view
            injectUsageView2(view);
        }

        /**
         * Three fields, one of them a new permissions helper.
         */
        @Override
        public void injectSplashActivity(SplashActivity activity) {
            // injects splash activity
            injectSplashActivity2(activity);
        }

        /**
         * This is the only path that reads serviceCollectorProvider.
         */
        @Override
        public void inject(App app) {
            // injects app
            injectApp2(app);
        }

        /**
         * Builds a new one-element Guava ImmutableSet around the cached record saver on each call.
         * Callers cannot change it, since its mutators throw UnsupportedOperationException.
         */
        @Override
        public Set<RecordingListener> getEventSet() {
            // returns event set
            return ImmutableSet.of((RecordingListener) this.recordSaverProvider.get());
        }

        // supplies Context from AppModule
        private static final class ContextProvider implements Provider<Context> {
            private final AppModule module;

            /**
             * Keeps only the module reference; nothing is read until get().
             */
            ContextProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public Context get() {
                // No caching here. DoubleCheck wrappers in initialize decide whether a result is
                // shared, and a null from provideContext() throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(module.provideContext());
            }
        }

        // supplies Preferences from AppModule
        private static final class AppDataProvider implements Provider<Preferences> {
            private final AppModule module;

            /**
             * Same shape as ContextProvider: it holds only the module.
             */
            AppDataProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public Preferences get() {
                // Returns the module's storage each time. The auto-start prefs, number prefs,
                // cloud settings, token store, report status store, caller-ID config, contacts
                // cache, floating prefs and ad cache factories, plus the caller-ID screens, all
                // read it.
                return Preconditions.checkNotNullFromComponent(module.provideStorage());
            }
        }

        // supplies StateProvider from app.di4.AppComponent
        private static final class SettingsProvider implements Provider<StateProvider> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds only the billing component reference.
             */
            SettingsProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public StateProvider get() {
                // Forwards getConfigStore() and throws on null. Billing availability caches what
                // it builds from this value, while the service collector gets this uncached
                // provider.
                return Preconditions.checkNotNullFromComponent(dependencies.getConfigStore());
            }
        }

        // supplies SettingsRepository from AppModule
        private static final class ActivityInfoProvider implements Provider<SettingsRepository> {
            private final AppModule module;

            /**
             * Keeps the module; the value is fetched on each get().
             */
            ActivityInfoProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public SettingsRepository get() {
                // Forwards provideNotifications() on every get(). This is the only route
                // settingsRepositoryProvider takes, and the injectors call the same module method
                // directly.
                return Preconditions.checkNotNullFromComponent(module.provideNotifications());
            }
        }

        // supplies ActivityCallbacks from app.di4.AppComponent
        private static final class AppSettingsProvider implements Provider<ActivityCallbacks> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds the billing component for getSyncWorker calls.
             */
            AppSettingsProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ActivityCallbacks get() {
                // Read only by the activity tracker factory, which DoubleCheck then caches.
                return Preconditions.checkNotNullFromComponent(dependencies.getSyncWorker());
            }
        }

        // supplies Tracer from AppModule
        private static final class EventBusProvider implements Provider<Tracer> {
            private final AppModule module;

            /**
             * Keeps the module; no Tracer is fetched until get().
             */
            EventBusProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public Tracer get() {
                // The Tracer comes from provideBilling(); the outer DoubleCheck in initialize
                // keeps the first such value.
                return Preconditions.checkNotNullFromComponent(module.provideBilling());
            }
        }

        // supplies AdManager from AppModule
        private static final class SettingsInfoProvider implements Provider<AdManager> {
            private final AppModule module;

            /**
             * Holds the module until the ads controller asks.
             */
            SettingsInfoProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public AdManager get() {
                // Forwards provideAnalytics() and throws on null. The ads controller is its only
                // reader.
                return Preconditions.checkNotNullFromComponent(module.provideAnalytics());
            }
        }

        // supplies CoroutineScope from AppModule
        private static final class ComponentProvider implements Provider<CoroutineScope> {
            private final AppModule module;

            /**
             * Holds the module; nothing is cached.
             */
            ComponentProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public CoroutineScope get() {
                // Calls module.provideScheduler() on every get(). The caller-id service takes this
                // provider as its CoroutineScope.
                return Preconditions.checkNotNullFromComponent(module.provideScheduler());
            }
        }

        // supplies app.consent.ConsentPreferences from AppModule
        private static final class RepositoryProvider implements Provider<app.consent.ConsentPreferences> {
            private final AppModule module;

            /**
             * Holds only the module.
             */
            RepositoryProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public app.consent.ConsentPreferences get() {
                // Calls module.provideNetwork() on every get(). The ads controller takes it as
                // app.consent.ConsentPreferences.
                return Preconditions.checkNotNullFromComponent(module.provideNetwork());
            }
        }

        // supplies CoroutineDispatcher from AppModule
        private static final class ServiceProvider implements Provider<CoroutineDispatcher> {
            private final AppModule module;

            /**
             * Holds only the module.
             */
            ServiceProvider(AppModule module) {
                this.module = module;
            }

            @Override
            public CoroutineDispatcher get() {
                // Calls module.provideSettings() on every get(). The caller-id service takes it as
                // its CoroutineDispatcher.
                return Preconditions.checkNotNullFromComponent(module.provideSettings());
            }
        }

        // supplies ActivityLauncher from app.di4.AppComponent
        private static final class FeatureFlagProvider implements Provider<ActivityLauncher> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds the billing component.
             */
            FeatureFlagProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ActivityLauncher get() {
                // The same billing-component getter that injectCallHandler calls directly for the
                // event logger.
                return Preconditions.checkNotNullFromComponent(dependencies.getFeatureGate());
            }
        }

        // supplies ResponseProvider from app.di4.AppComponent
        private static final class ConfigProvider implements Provider<ResponseProvider> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds the billing component.
             */
            ConfigProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ResponseProvider get() {
                // Feeds only the product repository, together with cacheStoreProvider.
                return Preconditions.checkNotNullFromComponent(dependencies.getAuthService());
            }
        }

        // supplies RequestFactory from app.di4.AppComponent
        private static final class PreferencesProvider implements Provider<RequestFactory> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds the billing component.
             */
            PreferencesProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public RequestFactory get() {
                // Read by the product repository and the subscription view model factory.
                // injectCallHandler calls getCacheStore directly instead.
                return Preconditions.checkNotNullFromComponent(dependencies.getCacheStore());
            }
        }

        // supplies DataSource from app.di4.AppComponent
        private static final class LoggerProvider implements Provider<DataSource> {
            private final app.di4.AppComponent dependencies;

            /**
             * Holds the billing component.
             */
            LoggerProvider(app.di4.AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public DataSource get() {
                // Read only by the subscription view model factory. injectCallHandler fetches the
                // same getter directly for its resource provider.
                return Preconditions.checkNotNullFromComponent(dependencies.getNetworkClient());
            }
        }
    }
}
