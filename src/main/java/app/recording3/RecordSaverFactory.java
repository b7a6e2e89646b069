package app.recording3;

import app.calls.sync.SyncManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import events.RecordEventStore;

public final class RecordSaverFactory implements Factory<RecordSaver> {
    private final Provider<RecordEventStore> recordStoreProvider;
    private final Provider<SyncManager> syncManagerProvider;

    public RecordSaverFactory(Provider<RecordEventStore> recordStoreProvider, Provider<SyncManager> syncManagerProvider) {
        this.recordStoreProvider = recordStoreProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    @Override
    public RecordSaver get() {
        return newInstance(recordStoreProvider.get(), syncManagerProvider.get());
    }

    public static RecordSaverFactory create(Provider<RecordEventStore> recordStoreProvider, Provider<SyncManager> syncManagerProvider) {
        return new RecordSaverFactory(recordStoreProvider, syncManagerProvider);
    }

    public static RecordSaver newInstance(RecordEventStore recordStore, SyncManager syncManager) {
        return new RecordSaver(recordStore, syncManager);
    }
}
