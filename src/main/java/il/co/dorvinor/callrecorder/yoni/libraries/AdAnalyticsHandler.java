/*
 * Reports ad lifecycle events to Analytics.logAdEvent, each as an event name with matching key and
 * value lists; every event carries the ad name, and failures add an error entry.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import com.AdAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdAnalyticsHandler implements AdAnalytics {

    @Inject
    public AdAnalyticsHandler() {
    }

    @Override
    public void adRequested(final String name) {
        Analytics.logAdEvent(
                "request",
                Collections.singletonList("name"),
                Collections.singletonList(name));
    }

    @Override
    public void adLoaded(final String name) {
        Analytics.logAdEvent(
                "loaded",
                Collections.singletonList("name"),
                Collections.singletonList(name));
    }

    @Override
    public void adFailed(String name, String error) {
        // Keys and values are matched by position, so adFailed("Admob", "NO_FILL") logs load
        // failed with [name, error] and [Admob, NO_FILL]; both lists must grow in the same order.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();

        keys.add("name");
        values.add(name);
        keys.add("error");
        values.add(error);

        Analytics.logAdEvent("load failed", keys, values);
    }

    @Override
    public void adShown(final String name) {
        Analytics.logAdEvent(
                "impression",
                Collections.singletonList("name"),
                Collections.singletonList(name));
    }

    @Override
    public void adClicked(final String name) {
        Analytics.logAdEvent(
                "clicked",
                Collections.singletonList("name"),
                Collections.singletonList(name));
    }
}
