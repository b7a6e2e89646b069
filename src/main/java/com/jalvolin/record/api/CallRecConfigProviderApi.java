/*
 * Supplies the call recording module with its settings provider and with the configs for
 * notifications, saving, the recording service and file storage, one accessor each.
 */
package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

public interface CallRecConfigProviderApi {

    RecordSettingsProvider recSettingsConfig();

    RecordNotificationsConfig notificationsConfig();

    RecordSaveConfig saveConfig();

    RecordServiceConfig serviceConfig();

    RecordFileStorageConfig fileStorageConfig();
}
