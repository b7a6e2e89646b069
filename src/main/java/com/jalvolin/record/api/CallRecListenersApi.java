/*
 * Supplies a set of recording listeners to the module.
 */
package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordingListener;

import java.util.Set;

public interface CallRecListenersApi {

    Set<RecordingListener> recListener();
}
