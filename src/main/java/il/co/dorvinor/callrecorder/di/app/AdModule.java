/*
 * Dagger module that binds WaterfallAnalyticsHandler as the WaterfallAnalytics implementation, so
 * every injection of the interface within the singleton component gets one shared handler.
 */
package il.co.dorvinor.callrecorder.di.app;

import com.WaterfallAnalytics;

import dagger.Binds;

import il.co.dorvinor.callrecorder.yoni.libraries.WaterfallAnalyticsHandler;

import javax.inject.Singleton;

@dagger.Module
public abstract class AdModule {

    @Binds
    @Singleton
    public abstract WaterfallAnalytics provideAdAnalytics(WaterfallAnalyticsHandler waterfallAnalyticsHandler);

}
