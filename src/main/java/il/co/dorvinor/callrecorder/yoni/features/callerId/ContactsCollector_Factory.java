/*
 * Dagger factory for ContactsCollector that holds one Provider per constructor dependency. get()
 * draws a value from each provider and passes them in constructor order to newInstance, so every
 * call builds a new ContactsCollector. create wraps a set of providers in a factory, and
 * newInstance lets generated code build the class directly from ready values.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.features.callerId.db.CallerIdDatabase;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Provider;

public final class ContactsCollector_Factory implements Factory<ContactsCollector> {
  private final Provider<Context> contextProvider;
  private final Provider<IdentifyApi> apiProvider;
  private final Provider<ApiLimiter> apiLimiterProvider;
  private final Provider<CallerIdDatabase> cacheProvider;
  private final Provider<ConfigCenter> configCenterProvider;
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  public ContactsCollector_Factory(Provider<Context> contextProvider,
      Provider<IdentifyApi> apiProvider, Provider<ApiLimiter> apiLimiterProvider,
      Provider<CallerIdDatabase> cacheProvider, Provider<ConfigCenter> configCenterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.apiLimiterProvider = apiLimiterProvider;
    this.cacheProvider = cacheProvider;
    this.configCenterProvider = configCenterProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
  }

  @Override
  public ContactsCollector get() {
    // Each call draws fresh values from all six providers and builds a new collector.
    return newInstance(contextProvider.get(), apiProvider.get(), apiLimiterProvider.get(), cacheProvider.get(), configCenterProvider.get(), permissionsHelperProvider.get());
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor.
   */
  public static ContactsCollector_Factory create(Provider<Context> contextProvider,
      Provider<IdentifyApi> apiProvider, Provider<ApiLimiter> apiLimiterProvider,
      Provider<CallerIdDatabase> cacheProvider, Provider<ConfigCenter> configCenterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider) {
    return new ContactsCollector_Factory(contextProvider, apiProvider, apiLimiterProvider, cacheProvider, configCenterProvider, permissionsHelperProvider);
  }

  /**
   * Builds the collector directly from values already in hand, without going through providers.
   */
  public static ContactsCollector newInstance(Context context, IdentifyApi api, ApiLimiter limiter,
      CallerIdDatabase database, ConfigCenter configCenter, PermissionsHelper permissionsHelper) {
    return new ContactsCollector(context, api, limiter, database, configCenter, permissionsHelper);
  }
}
