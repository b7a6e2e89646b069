/*
 * Makes SyncRepository the implementation handed out wherever SyncController is injected, such as
 * in CallRecRepository and AppComponent.getSyncController.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.Binds;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;

import javax.inject.Singleton;

/**
 * Binds sync datasource.
 */
@dagger.Module
public abstract class SyncModule {

    @Binds
    @Singleton
    public abstract SyncController provideSyncController(SyncRepository stateSource);

}
