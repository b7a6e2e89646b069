/*
 * Forwards named events to the Facebook SDK's AppEventsLogger, turning the optional parameter map
 * into a Bundle of string values before each send. One logger is created per instance from the
 * Context given at construction.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

import events.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookLogger implements EventLogger {
    private final AppEventsLogger logger;

    public FacebookLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.logger = AppEventsLogger.Companion.newLogger(context);
    }

    @Override // events.EventLogger
    public void logEvent(String event, Map params) {
        Intrinsics.checkNotNullParameter(event, "event");
        Bundle bundle = new Bundle();
        // A null map still sends the event, with an empty Bundle.
        if (params != null) {
            for (Object obj : params.entrySet()) {
                // Keys are cast to String and values flattened with toString(), so numeric or
                // boolean params arrive as text.
                bundle.putString((String) ((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue().toString());
            }
        }
        this.logger.logEvent(event, bundle);
    }
}
