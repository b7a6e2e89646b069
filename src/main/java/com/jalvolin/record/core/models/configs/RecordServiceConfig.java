/*
 * A single immutable flag telling whether a notification should be shown after a recording.
 */
package com.jalvolin.record.core.models.configs;

public final class RecordServiceConfig {

    public final boolean showNotificationAfterRecord;

    public RecordServiceConfig(boolean showNotificationAfterRecord) {
        this.showNotificationAfterRecord = showNotificationAfterRecord;
    }
}
