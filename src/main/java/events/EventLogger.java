package events;

import java.util.Map;

/**
 * One analytics back end: receives a named event with optional parameters.
 */
public interface EventLogger {
    void logEvent(String event, Map params);
}
