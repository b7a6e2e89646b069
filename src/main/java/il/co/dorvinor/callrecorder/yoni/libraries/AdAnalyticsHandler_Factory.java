/*
 * Supplies AdAnalyticsHandler objects for Dagger: create returns one shared stateless factory, and
 * get, provideInstance and newAdAnalyticsHandler each build a new handler with the no-argument
 * constructor.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import dagger.internal.Factory;

public final class AdAnalyticsHandler_Factory implements Factory<AdAnalyticsHandler> {
  private static final AdAnalyticsHandler_Factory INSTANCE = new AdAnalyticsHandler_Factory();

  @Override
  public AdAnalyticsHandler get() {
    return provideInstance();
  }

  public static AdAnalyticsHandler provideInstance() {
    return new AdAnalyticsHandler();
  }

  public static AdAnalyticsHandler_Factory create() {
    return INSTANCE;
  }

  public static AdAnalyticsHandler newAdAnalyticsHandler() {
    return new AdAnalyticsHandler();
  }
}
