package events;

import app.records.RecordSyncDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordEventStoreFactory implements Factory<RecordEventStore> {
    private final Provider<? extends RecordSyncDao> databaseProvider;

    public RecordEventStoreFactory(Provider<? extends RecordSyncDao> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RecordEventStore get() {
        return newInstance(databaseProvider.get());
    }

    public static RecordEventStoreFactory create(Provider<? extends RecordSyncDao> databaseProvider) {
        return new RecordEventStoreFactory(databaseProvider);
    }

    public static RecordEventStore newInstance(RecordSyncDao database) {
        return new RecordEventStore(database);
    }
}
