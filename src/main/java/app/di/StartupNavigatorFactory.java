/*
 * Dagger-style factory that builds a StartupNavigator from five Providers. get resolves each
 * provider once per call, in constructor order, and passes the results to newInstance, which calls
 * the constructor; create is a static alternative to the constructor. Each get call builds a new
 * navigator, and whether its dependencies are shared depends on what the providers return.
 */
package app.di;

import android.content.Context;

import app.purchase.BillingAvailability;
import app.purchase.ConsentPreferences;
import config.AppConfig;
import dagger.internal.Factory;
import od.PermissionsHelper;

import javax.inject.Provider;

public final class StartupNavigatorFactory implements Factory<StartupNavigator> {
  /**
   * The Providers are stored unresolved, so no dependency is obtained until get is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ConsentPreferences> userStorageProvider;

  private final Provider<BillingAvailability> userRepositoryProvider;

  public StartupNavigatorFactory(
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ConsentPreferences> userStorageProvider,
      Provider<BillingAvailability> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.userStorageProvider = userStorageProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static StartupNavigatorFactory create(
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ConsentPreferences> userStorageProvider,
      Provider<BillingAvailability> userRepositoryProvider) {
    return new StartupNavigatorFactory(
        contextProvider,
        appConfigProvider,
        permissionsHelperProvider,
        userStorageProvider,
        userRepositoryProvider);
  }

  /**
   * Lets code that already holds the five dependencies build a navigator without wrapping them in
   * Providers.
   */
  public static StartupNavigator newInstance(
      Context context,
      AppConfig appConfig,
      PermissionsHelper permissionsHelper,
      ConsentPreferences userStorage,
      BillingAvailability userRepository) {
    return new StartupNavigator(
            context, appConfig, permissionsHelper, userStorage, userRepository);
  }

  @Override
  public StartupNavigator get() {
    return newInstance(
        contextProvider.get(),
        appConfigProvider.get(),
        permissionsHelperProvider.get(),
        userStorageProvider.get(),
        userRepositoryProvider.get());
  }
}
