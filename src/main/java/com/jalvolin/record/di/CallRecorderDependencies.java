/*
 * Lists everything the recorder component needs from the host: an Android context, a set of
 * recording listeners, a database client, a settings provider, a photo provider, four config
 * objects and a recording helper. The component reads these through its declared dependency, and
 * the nested dependencies component provides an implementation built from five API interfaces.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import java.util.Set;

public interface CallRecorderDependencies {

    Context context();

    Set<RecordingListener> recListeners();

    RecordingDbClient recDbClient();

    RecordSettingsProvider settingsConfig();

    PhotoProvider photoProvider();

    RecordFileStorageConfig fileStorageConfig();

    RecordServiceConfig serviceConfig();

    RecordSaveConfig saveConfig();

    RecordNotificationsConfig notificationsConfig();

    RecordingHelper recordingHelper();
}
