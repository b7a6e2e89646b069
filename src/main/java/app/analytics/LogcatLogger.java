package app.analytics;

import collections.ListUtils;

import logging.Logger;

import java.util.Map;
import java.util.Set;

import events.EventLogger;
import runtime.Checks;

/**
 * Writes events as text to the log instead of an analytics service.
 */
public final class LogcatLogger implements EventLogger {
    @Override // events.EventLogger
    public void logEvent(String event, Map params) {
        Checks.checkNotNullParameter(event, "event");
        Logger.Companion companion = Logger.Companion;
        String joined = null;
        // With null params the message ends in "params: null".
        if (params != null) {
            Set entries = params.entrySet();
            if (entries != null) {
                // Example: {a=1,b=2} gives "{[a=1],[b=2]}"; the 24 mask keeps the default limit
                // and truncation text.
                joined = ListUtils.joinToString$default(entries, ",", "{", "}", 0, null, EntryFormatter.INSTANCE, 24, null);
            }
        }
        companion.log("event " + event + " params: " + joined);
    }
}
