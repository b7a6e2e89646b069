/*
 * Dagger bindings that expose implementations through library interfaces in the CallRec scope:
 * RecordServiceStarter is bound as RecorderStarter, and Recorder is bound as
 * RecorderStateListener.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.service.RecordServiceStarter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CallRecorderApiModule {

    @CallRec
    @Binds
    public abstract RecorderStarter provideRecorderStarter(RecordServiceStarter recorderStarter);

    @CallRec
    @Binds
    public abstract RecorderStateListener provideRecorderStateListener(Recorder recorder);
}
