package tracing;

import android.app.Activity;
import android.os.Bundle;

import app.lifecycle.EmptyLifecycleCallbacks;

import events.EventLogger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Hands every analytics event to all back ends (Facebook, Firebase, logcat) and reports each
 * screen the user opens.
 */
public final class Tracer extends EmptyLifecycleCallbacks implements EventLogger {
    private final Set<EventLogger> loggers;

    public Tracer(Set<EventLogger> loggers) {
        this.loggers = loggers;
    }

    @Override
    public void logEvent(String event, Map params) {
        for (EventLogger logger : loggers) {
            logger.logEvent(event, params);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent("screen_view", Collections.singletonMap("screen", activity.getClass().getSimpleName()));
    }
}
