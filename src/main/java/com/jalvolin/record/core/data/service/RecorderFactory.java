package com.jalvolin.record.core.data.service;

import android.content.Context;
import app.recording.CallPreferences;
import audiorecord.RecordController;
import dagger.internal.Factory;
import domain.Recorder;
import events.RecordRegistry;
import javax.inject.Provider;

public final class RecorderFactory implements Factory<Recorder> {
    private final Provider<Context> contextProvider;
    private final Provider<CallPreferences> callPreferencesProvider;
    private final Provider<RecordController> recordControllerProvider;
    private final Provider<RecordRegistry> registryProvider;

    public RecorderFactory(Provider<Context> contextProvider, Provider<CallPreferences> callPreferencesProvider, Provider<RecordController> recordControllerProvider, Provider<RecordRegistry> registryProvider) {
        this.contextProvider = contextProvider;
        this.callPreferencesProvider = callPreferencesProvider;
        this.recordControllerProvider = recordControllerProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public Recorder get() {
        return newInstance(contextProvider.get(), callPreferencesProvider.get(), recordControllerProvider.get(), registryProvider.get());
    }

    public static RecorderFactory create(Provider<Context> contextProvider, Provider<CallPreferences> callPreferencesProvider, Provider<RecordController> recordControllerProvider, Provider<RecordRegistry> registryProvider) {
        return new RecorderFactory(contextProvider, callPreferencesProvider, recordControllerProvider, registryProvider);
    }

    public static Recorder newInstance(Context context, CallPreferences callPreferences, RecordController recordController, RecordRegistry registry) {
        return new Recorder(context, callPreferences, recordController, registry);
    }
}
