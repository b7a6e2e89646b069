/*
 * Supplies WaterfallAnalyticsHandler from one shared factory. get, provideInstance and
 * newWaterfallAnalyticsHandler always build a new handler.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import dagger.internal.Factory;

public final class WaterfallAnalyticsHandler_Factory implements Factory<WaterfallAnalyticsHandler> {
  private static final WaterfallAnalyticsHandler_Factory INSTANCE = new WaterfallAnalyticsHandler_Factory();

  @Override
  public WaterfallAnalyticsHandler get() {
    // A new handler is returned every time, so any single-instance behaviour must come from
    // whatever wraps this factory.
    return provideInstance();
  }

  public static WaterfallAnalyticsHandler provideInstance() {
    return new WaterfallAnalyticsHandler();
  }

  public static WaterfallAnalyticsHandler_Factory create() {
    return INSTANCE;
  }

  public static WaterfallAnalyticsHandler newWaterfallAnalyticsHandler() {
    return new WaterfallAnalyticsHandler();
  }
}
