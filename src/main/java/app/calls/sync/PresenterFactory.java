/*
 * Dagger factory that builds a SyncManager from eight injected providers. Each get call asks every
 * provider for one value and hands all eight to newInstance in constructor order. Whether
 * collaborators are shared between SyncManager instances therefore depends only on how each
 * provider is scoped. create and the constructor just store the providers, and nothing is resolved
 * before get.
 */
package app.calls.sync;

import app.purchase.BillingAvailability;
import app.records.CloudSettings;
import app.records.RecordSyncDao;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SyncManager> {
  private final Provider<Context> contextProvider;

  /**
   * Field names do not follow their types: scheduleProvider supplies BillingAvailability,
   * schedulerProvider supplies GDriveProperties and executorProvider supplies DropboxProperties.
   */
  private final Provider<BillingAvailability> scheduleProvider;

  private final Provider<AppRouter> settingsProvider;

  private final Provider<CloudSettings> repositoryProvider;

  private final Provider<RecordSyncDao> cacheProvider;

  private final Provider<TokenStore> storeProvider;

  private final Provider<GDriveProperties> schedulerProvider;

  private final Provider<DropboxProperties> executorProvider;

  public PresenterFactory(Provider<Context> contextProvider,
      Provider<BillingAvailability> scheduleProvider, Provider<AppRouter> settingsProvider,
      Provider<CloudSettings> repositoryProvider, Provider<RecordSyncDao> cacheProvider,
      Provider<TokenStore> storeProvider, Provider<GDriveProperties> schedulerProvider,
      Provider<DropboxProperties> executorProvider) {
    this.contextProvider = contextProvider;
    this.scheduleProvider = scheduleProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SyncManager get() {
    // Providers are called left to right, one get each; if a provider throws, the build stops
    // before SyncManager is constructed.
    return newInstance(contextProvider.get(), scheduleProvider.get(), settingsProvider.get(), repositoryProvider.get(), cacheProvider.get(), storeProvider.get(), schedulerProvider.get(), executorProvider.get());
  }

  public static PresenterFactory create(Provider<Context> contextProvider,
      Provider<BillingAvailability> scheduleProvider, Provider<AppRouter> settingsProvider,
      Provider<CloudSettings> repositoryProvider, Provider<RecordSyncDao> cacheProvider,
      Provider<TokenStore> storeProvider, Provider<GDriveProperties> schedulerProvider,
      Provider<DropboxProperties> executorProvider) {
    return new PresenterFactory(contextProvider, scheduleProvider, settingsProvider, repositoryProvider, cacheProvider, storeProvider, schedulerProvider, executorProvider);
  }

  /**
   * The BillingAvailability arrives as scheduler and the GDriveProperties as scheduler2; each is passed
   * on in that same position.
   */
  public static SyncManager newInstance(Context context, BillingAvailability scheduler,
      AppRouter settings, CloudSettings repository, RecordSyncDao cache, TokenStore store,
      GDriveProperties scheduler2, DropboxProperties executors) {
    // Argument positions follow the SyncManager constructor: context, BillingAvailability,
    // AppRouter, CloudSettings, RecordSyncDao, TokenStore, GDriveProperties, then
    // DropboxProperties.
    return new SyncManager(context, scheduler, settings, repository, cache, store, scheduler2, executors);
  }
}
