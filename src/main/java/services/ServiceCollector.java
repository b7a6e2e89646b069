package services;

import android.app.Application;

import app.contract.StateProvider;
import app.lifecycle.LifecycleDispatcher;
import app.timing.SettingsRepository;

import io.reactivex.disposables.CompositeDisposable;

import net.fendalix.ReportManager;

import timber.log.Timber;

/**
 * Starts the app-wide services once the graph is built (remote config, billing state, the
 * one-time report) and hands the activity lifecycle callbacks to the application.
 */
public final class ServiceCollector {
    private static final long CONFIG_FETCH_TIMEOUT_MS = 10_000L;

    private final SettingsRepository settingsRepository;
    private final StateProvider stateProvider;
    private final ReportManager reportManager;
    private final LifecycleDispatcher lifecycleDispatcher;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ServiceCollector(SettingsRepository settingsRepository, StateProvider stateProvider,
            ReportManager reportManager, LifecycleDispatcher lifecycleDispatcher) {
        this.settingsRepository = settingsRepository;
        this.stateProvider = stateProvider;
        this.reportManager = reportManager;
        this.lifecycleDispatcher = lifecycleDispatcher;
    }

    public void launch() {
        disposables.add(settingsRepository.pollConfig(CONFIG_FETCH_TIMEOUT_MS)
                .subscribe(() -> Timber.d("Remote config fetched"), error -> Timber.w(error, "Remote config fetch failed")));
        disposables.add(stateProvider.getState()
                .subscribe(premium -> Timber.d("Billing state: premium=%s", premium), error -> Timber.w(error, "Billing state failed")));
        reportManager.sendReportIfNeeded();
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks() {
        return lifecycleDispatcher;
    }
}
