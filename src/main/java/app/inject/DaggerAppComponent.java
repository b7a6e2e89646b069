/*
 * Builds the application-wide dependency graph from a single Context. Callers get a builder from
 * builder(), must call setContext, then build(), which creates a new CoroutinesModule and an
 * AppComponentImpl around them. During construction the implementation wires every binding as a
 * Provider. Most bindings are wrapped in DoubleCheck, so each is created on its first request and
 * then shared for the life of that component instance. The public accessors only read these
 * providers, and chained bindings such as the config source and config read through the same
 * shared SettingsRepository instance.
 */
package app.inject;

import ads.MobileAdsHelperFactory;

import app.ads.AdManager;
import app.ads.AdManagerFactory;
import app.analytics.FacebookLoggerFactory;
import app.analytics.FirebaseLoggerFactory;
import app.analytics.LogcatLoggerFactory;

import android.content.Context;

import app.consent.ConsentPreferences;
import app.di3.StoreFactory;
import app.records.Preferences;
import app.records.PreferencesFactory;
import app.timing.SettingsRepository;
import app.timing.SettingsRepositoryFactory;

import configs.ConfigFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import firebase.FirebaseSourceFactory;

import javax.inject.Provider;

import modules.CoroutinesModule;
import modules.CoroutinesModuleContextFactory;
import modules.CoroutinesModuleDispatcherFactory;
import modules.CoroutinesModuleScopeFactory;

import providers.AnalyticsFactory;
import providers.ConfigSourceFactory;
import providers.CrashlyticsFactory;
import providers.DisablerFactory;
import providers.PurchaseListenerFactory;

import app.services.Analytics;
import app.services.Config;
import app.services.Crashlytics;
import app.services.Disabler;
import app.services.PurchaseListener;

import tracing.Tracer;
import tracing.TracerFactory;

@SuppressWarnings("unchecked")
public abstract class DaggerAppComponent {
    /**
     * Each call returns a new, empty builder, so graphs built from separate builders share no
     * instances.
     */
    public static AppComponent.ComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private static final class AppComponentBuilder implements AppComponent.ComponentBuilder {
        private Context context;

        @Override
        public AppComponentBuilder setContext(Context context) {
            // A null context fails here, at the point it is passed, instead of later inside the
            // graph.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws if setContext was never called, so build() cannot produce a graph without a
            // context.
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new AppComponentImpl(new CoroutinesModule(), context);
        }
    }

    /**
     * The providers are raw Provider types, which is why every accessor casts and the class
     * suppresses unchecked warnings.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider contextProvider;

        private Provider storageProvider;

        private Provider coroutineProvider;

        private Provider dispatcherProvider;

        private Provider firebaseProvider;

        private Provider contextTracerProvider;

        private Provider firebaseLoggerProvider;

        private Provider logcatLoggerProvider;

        private Provider setOfTracersProvider;

        private Provider loggerProvider;

        private Provider networkProvider;

        private Provider analyticsDepsProvider;

        private Provider analyticsProvider;

        private Provider moduleProvider;

        private Provider notificationsProvider;

        private Provider configSourceProvider;

        private Provider configProvider;

        private Provider crashlyticsProvider;

        private Provider analyticsProvider2;

        private Provider crashlyticsProvider2;

        private Provider purchaseListenerProvider;

        private final AppComponentImpl appComponentImpl = this;

        private final Context context;

        private final CoroutinesModule module;

        private AppComponentImpl(CoroutinesModule appModuleModule, Context contextParam) {
            this.context = contextParam;
            this.module = appModuleModule;
            initialize(appModuleModule, contextParam);
        }

        /**
         * Assignment order matters: each factory receives providers assigned earlier, so moving a
         * line above one of its inputs would hand that factory a null provider.
         */
        private void initialize(final CoroutinesModule appModuleModule, final Context contextParam) {
            // The context is wrapped as a provider so other factories can take it as an input like
            // any other binding.
            this.contextProvider = InstanceFactory.create(contextParam);
            this.storageProvider = DoubleCheck.provider(PreferencesFactory.create(contextProvider));
            this.coroutineProvider = CoroutinesModuleContextFactory.create(appModuleModule);
            // Wrapped in DoubleCheck, so every consumer of dispatcherProvider gets one shared
            // scope built from the module's context binding.
            this.dispatcherProvider = DoubleCheck.provider(CoroutinesModuleScopeFactory.create(appModuleModule, coroutineProvider));
            this.firebaseProvider = DoubleCheck.provider(FirebaseSourceFactory.create(contextProvider, dispatcherProvider));
            this.contextTracerProvider = DoubleCheck.provider(FacebookLoggerFactory.create(contextProvider));
            this.firebaseLoggerProvider = DoubleCheck.provider(FirebaseLoggerFactory.create(contextProvider));
            this.logcatLoggerProvider = DoubleCheck.provider(LogcatLoggerFactory.create());
            // The set has three individual providers and zero collection providers, so the tracer
            // factory receives exactly these three loggers.
            this.setOfTracersProvider = SetFactory.builder(3, 0).addProvider(contextTracerProvider).addProvider(firebaseLoggerProvider).addProvider(logcatLoggerProvider).build();
            this.loggerProvider = DoubleCheck.provider(TracerFactory.create(setOfTracersProvider));
            this.networkProvider = DoubleCheck.provider(StoreFactory.create(contextProvider));
            this.analyticsDepsProvider = DoubleCheck.provider(MobileAdsHelperFactory.create(contextProvider));
            // The ad manager depends on the store and helper bindings, so those two are assigned
            // first.
            this.analyticsProvider = DoubleCheck.provider(AdManagerFactory.create(contextProvider, networkProvider, analyticsDepsProvider));
            // Unlike most bindings this one is not wrapped in DoubleCheck, so no caching is added
            // for it here.
            this.moduleProvider = CoroutinesModuleDispatcherFactory.create(appModuleModule);
            // A single SettingsRepository is shared between provideNotifications and the config
            // chain through this DoubleCheck provider.
            this.notificationsProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(firebaseProvider, moduleProvider));
            this.configSourceProvider = DoubleCheck.provider(ConfigSourceFactory.create(notificationsProvider));
            // Config is built from the config source, which in turn reads the shared
            // SettingsRepository.
            this.configProvider = DoubleCheck.provider(ConfigFactory.create(configSourceProvider));
            this.crashlyticsProvider = DoubleCheck.provider(CrashlyticsFactory.create());
            this.analyticsProvider2 = DoubleCheck.provider(AnalyticsFactory.create());
            this.crashlyticsProvider2 = DoubleCheck.provider(DisablerFactory.create());
            this.purchaseListenerProvider = DoubleCheck.provider(PurchaseListenerFactory.create());
        }

        @Override
        public Context provideContext() {
            // The context is returned from the stored field, not through contextProvider.
            return context;
        }

        @Override
        public Preferences provideStorage() {
            return (Preferences) storageProvider.get();
        }

        @Override
        public CoroutineScope provideScheduler() {
            return (CoroutineScope) dispatcherProvider.get();
        }

        @Override
        public ConsentPreferences provideNetwork() {
            return (ConsentPreferences) networkProvider.get();
        }

        @Override
        public PurchaseListener getPurchaseListener() {
            return (PurchaseListener) purchaseListenerProvider.get();
        }

        @Override
        public AdManager provideAnalytics() {
            return (AdManager) analyticsProvider.get();
        }

        @Override
        public Config getConfig() {
            return (Config) configProvider.get();
        }

        @Override
        public CoroutineDispatcher provideSettings() {
            // Calls the module's static dispatcher method directly on each request instead of
            // going through moduleProvider.
            return CoroutinesModuleDispatcherFactory.provideDispatcher(module);
        }

        @Override
        public Crashlytics getCrashlytics() {
            return (Crashlytics) crashlyticsProvider.get();
        }

        @Override
        public Tracer provideBilling() {
            return (Tracer) loggerProvider.get();
        }

        @Override
        public Disabler getDisabler() {
            return (Disabler) crashlyticsProvider2.get();
        }

        @Override
        public Analytics getAnalytics() {
            return (Analytics) analyticsProvider2.get();
        }

        @Override
        public SettingsRepository provideNotifications() {
            return (SettingsRepository) notificationsProvider.get();
        }
    }
}
