package app.recording3;

import app.calls.sync.SyncManager;

import com.jalvolin.record.core.data.api.RecordingListener;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import model.RecordingDetails;

import domain.DbClient;

import events.RecordEventStore;

import timber.log.Timber;

/**
 * Keeps each finished recording: writes its row to the records database and, once the file is
 * saved, starts a cloud sync.
 */
public final class RecordSaver implements DbClient, RecordingListener {
    private static final String LOG_TAG = RecordSaver.class.getSimpleName();

    private final RecordEventStore recordStore;
    private final SyncManager syncManager;

    public RecordSaver(RecordEventStore recordStore, SyncManager syncManager) {
        this.recordStore = recordStore;
        this.syncManager = syncManager;
    }

    @Override
    public void insert(RecordingDetails recording) {
        Record record = new Record();
        record.phoneNumber = recording.number;
        record.path = recording.filePath;
        record.outgoingCall = recording.type;
        record.startRecord = recording.date;
        record.endRecord = recording.date + recording.duration;
        recordStore.addRecord(record);
    }

    @Override
    public void recordingSaved() {
        Timber.tag(LOG_TAG).i("File created");
        syncManager.onEnabledChanged(false);
    }
}
