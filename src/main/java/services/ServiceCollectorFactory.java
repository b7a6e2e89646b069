package services;

import app.contract.StateProvider;
import app.lifecycle.LifecycleDispatcher;
import app.timing.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.fendalix.ReportManager;

public final class ServiceCollectorFactory implements Factory<ServiceCollector> {
    private final Provider<SettingsRepository> settingsProvider;
    private final Provider<StateProvider> stateProvider;
    private final Provider<ReportManager> reportManagerProvider;
    private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

    public ServiceCollectorFactory(Provider<SettingsRepository> settingsProvider, Provider<StateProvider> stateProvider,
            Provider<ReportManager> reportManagerProvider, Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.reportManagerProvider = reportManagerProvider;
        this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    }

    @Override
    public ServiceCollector get() {
        return newInstance(settingsProvider.get(), stateProvider.get(), reportManagerProvider.get(), lifecycleDispatcherProvider.get());
    }

    public static ServiceCollectorFactory create(Provider<SettingsRepository> settingsProvider, Provider<StateProvider> stateProvider,
            Provider<ReportManager> reportManagerProvider, Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
        return new ServiceCollectorFactory(settingsProvider, stateProvider, reportManagerProvider, lifecycleDispatcherProvider);
    }

    public static ServiceCollector newInstance(SettingsRepository settingsRepository, StateProvider stateProvider,
            ReportManager reportManager, LifecycleDispatcher lifecycleDispatcher) {
        return new ServiceCollector(settingsRepository, stateProvider, reportManager, lifecycleDispatcher);
    }
}
