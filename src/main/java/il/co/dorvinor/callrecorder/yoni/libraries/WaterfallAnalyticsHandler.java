/*
 * Implements WaterfallAnalytics by passing each event, with its parameter name and value lists
 * unchanged, to Analytics.logAdEvent.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import com.WaterfallAnalytics;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WaterfallAnalyticsHandler implements WaterfallAnalytics {

    @Inject public WaterfallAnalyticsHandler() {}

    @Override
    public void sendEvent(String eventName, List<String> paramName, List<String> paramValue) {
        Analytics.logAdEvent(eventName,paramName,paramValue);
    }
}
