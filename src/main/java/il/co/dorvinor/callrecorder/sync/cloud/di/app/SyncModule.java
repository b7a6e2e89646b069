/*
 * Dagger module binding the SyncController type to SyncRepository, so both types resolve to one
 * singleton repository.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import dagger.Binds;
import dagger.Module;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;

import javax.inject.Singleton;

@Module
public abstract class SyncModule {
    @Binds
    @Singleton
    public abstract SyncController provideSyncController(SyncRepository repository);
}
