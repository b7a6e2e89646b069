/*
 * Sends named events to Firebase Analytics, converting the optional parameter map into a Bundle of
 * string values. The constructor fetches the analytics instance for the Context and turns
 * collection on before storing it, so creating this logger enables collection as a side effect.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import events.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseLogger implements EventLogger {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // Runs on every construction, so each new logger re-enables collection on the shared
        // analytics instance.
        analytics.setAnalyticsCollectionEnabled(true);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context).app\u2026ectionEnabled(true)\n    }");
        this.firebaseAnalytics = analytics;
    }

    @Override // events.EventLogger
    public void logEvent(String event, Map params) {
        Intrinsics.checkNotNullParameter(event, "event");
        Bundle bundle = new Bundle();
        // Null params still log the event, with an empty Bundle.
        if (params != null) {
            for (Object obj : params.entrySet()) {
                // Every value is stored as its toString() text; for example, the integer 5 becomes
                // "5".
                bundle.putString((String) ((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue().toString());
            }
        }
        this.firebaseAnalytics.logEvent(event, bundle);
    }
}
