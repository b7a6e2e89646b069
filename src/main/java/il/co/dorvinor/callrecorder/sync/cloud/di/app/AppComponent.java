/*
 * Dagger component that builds one object graph from four modules and fills dependencies into the
 * listed activities and the recording service. Because the component is Singleton-scoped, each
 * Singleton binding yields a single instance shared across every injection target.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import dagger.Component;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity;
import il.co.dorvinor.callrecorder.yoni.service.RecordService;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        DatabaseModule.class,
        SyncModule.class,
        NavigationModule.class
})
public interface AppComponent {
    void inject(MultipleSelectActivity multipleSelectActivity);

    void inject(MainActivity mainActivity);

    void inject(RecordService recordService);

    void inject(CloudActivity cloudActivity);

    void inject(ContactProfileActivity contactProfileActivity);

    // Gives code that is not injected access to the sync controller; SyncModule binds this type to
    // SyncRepository.
    SyncController getSyncController();
}
