/*
 * Writes each event and its parameters to the debug log through Timber, for local inspection
 * rather than remote delivery.
 */
package app.analytics;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import java.util.Map;
import java.util.Set;

import events.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class LogcatLogger implements EventLogger {
    @Override // events.EventLogger
    public void logEvent(String event, Map params) {
        Intrinsics.checkNotNullParameter(event, "event");
        String joined = null;
        if (params != null) {
            Set entries = params.entrySet();
            if (entries != null) {
                // Joins with commas inside braces and no element limit (-1), each entry rendered
                // by EntryFormatter; for example, {[a=1],[b=2]}.
                joined = CollectionsKt.joinToString(entries, ",", "{", "}", -1, "...", EntryFormatter.INSTANCE);
            }
        }
        // With null params, the message ends in "params: null".
        Timber.d("event " + event + " params: " + joined);
    }
}
