/*
 * Fans the recordingSaved callback out to a thread-safe set of listeners, which starts from the
 * injected set and changes through addListener and removeListener.
 */
package com.jalvolin.record.core.data;

import androidx.annotation.NonNull;

import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.di.CallRec;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

@CallRec
public class CallRecListeners implements RecordingListener {

    @NonNull
    private final Set<RecordingListener> recordingListeners;

    @Inject
    public CallRecListeners(@NonNull Set<RecordingListener> listeners) {
        // Copies the injected set, so later adds and removes leave the caller's set untouched;
        // listeners equal to one another are kept once.
        recordingListeners = Collections.synchronizedSet(new HashSet<>(listeners));
    }

    public void addListener(@NonNull RecordingListener recordingListener) {
            recordingListeners.add(recordingListener);
    }

    @Override
    public void recordingSaved() {
        //iterate over a copy of the listeners
        Set<RecordingListener> copy;
        // Iterating a synchronized set needs its lock; copying under the lock and calling outside
        // it lets a listener add or remove itself during the callback.
        synchronized (recordingListeners) {
            copy = new HashSet<>(recordingListeners);
        }
        for (RecordingListener listener : copy) {
            // The HashSet can hold null, so null entries are skipped.
            if (listener != null) {
                listener.recordingSaved();
            }
        }
    }

    public void removeListener(@NonNull RecordingListener recordingListener) {
        recordingListeners.remove(recordingListener);
    }
}
