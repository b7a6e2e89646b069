/*
 * Dagger module that wires the recording library to the app. CallRecRepository serves as both the
 * recording database client and a recording listener, and ContactPhotoProvider supplies contact
 * photos. Fixed config objects cover file storage, notifications, saving and the service. Every
 * binding is @Singleton, and the listener is added to a set, so other modules can contribute more
 * listeners.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import il.co.dorvinor.callrecorder.call_recorder.data.ContactPhotoProvider;
import il.co.dorvinor.callrecorder.call_recorder.repository.CallRecRepository;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;

import javax.inject.Singleton;

@dagger.Module
public abstract class CallRecModule {

    @Binds
    @Singleton
    public abstract RecordingDbClient provideRecordingDbClient(CallRecRepository callRecRepository);

    @Binds
    @Singleton @IntoSet
    public abstract RecordingListener provideRecordingListener(CallRecRepository callRecRepository);

    @Binds
    @Singleton
    public abstract PhotoProvider providePhotoProvider(ContactPhotoProvider provider);

    @Provides @Singleton
    public static RecordSettingsProvider provideSettingsConfig() {
        return RecordSettingsProvider.createDefaultProvider();
    };

    @Provides @Singleton
    public static RecordFileStorageConfig provideFileStorageConfig() {
        return new RecordFileStorageConfig("callRecordsApp", null);
    };

    @Provides @Singleton
    public static RecordNotificationsConfig provideNotificationsConfig() {
        // Passes the SplashActivity class, the app launcher icon, and the accent color id from the
        // contact picker library's R class.
        return new RecordNotificationsConfig(
            SplashActivity.class,
            R.mipmap.ic_launcher,
            com.onegravity.contactpicker.R.color.colorAccent);
    };

    @Provides @Singleton
    public static RecordSaveConfig provideSaveConfig() {
        return new RecordSaveConfig("", -1, -1L);
    };

    @Provides @Singleton
    public static RecordServiceConfig provideServiceConfig() {
        return new RecordServiceConfig(true);
    }
}
