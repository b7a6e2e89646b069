/*
 * Exposes the client for the recordings database.
 */
package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordingDbClient;

public interface CallRecDatabaseApi {

    RecordingDbClient recDbClient();
}
