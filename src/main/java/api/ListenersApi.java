package api;

import com.jalvolin.record.core.data.api.RecordingListener;

import java.util.Set;

/**
 * The app's listeners told when a recording has been saved.
 */
public interface ListenersApi {
    Set<RecordingListener> getEventSet();
}
