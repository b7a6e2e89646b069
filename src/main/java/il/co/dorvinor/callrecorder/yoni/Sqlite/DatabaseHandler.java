/*
 * Bridges the app's Record objects and the RecordDb rows kept by CallsDatabase, and deletes
 * recording files. Adds and updates copy fields from a Record into a new RecordDb. Reads copy them
 * back and fold two cloud flags into one synced flag. Deletions mark rows for cloud removal,
 * delete the files, then start a sync through the SyncController taken from AppComponent at
 * construction.
 */
package il.co.dorvinor.callrecorder.yoni.Sqlite;

import android.text.TextUtils;

import il.co.dorvinor.callrecorder.di.app.AppComponent;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DatabaseHandler {
    private final CallsDatabase callsDatabase;
    private final SyncController syncController;

    @Inject
    public DatabaseHandler(CallsDatabase callsDatabase) {
        this.callsDatabase = callsDatabase;
        // Taken from the app component rather than injected, so AppComponent must already be
        // available when this constructor runs.
        syncController = AppComponent.get().getSyncController();
    }

    public long addRecord(Record record) {
        RecordDb recordDb = new RecordDb();
        recordDb.setPath(record.path);
        recordDb.setPhoneNumber(record.phoneNumber);
        // The record time is always stored as an empty string. Only the start and end values carry
        // timing.
        recordDb.setRecordTime("");
        recordDb.setStartRecord(record.startRecord);
        recordDb.setEndRecord(record.endRecord);
        recordDb.setOutgoingCall(record.outgoingCall);
        return callsDatabase.addRecord(recordDb);
    }

    /**
     * Sums end minus start over all records, in whatever unit those fields use. Example: records
     * spanning 1000–4000 and 5000–6000 give 3000 + 1000 = 4000. Any exception yields 0 rather than
     * a partial sum.
     */
    public long calcTotalUsage() {
        try {
            List<Record> records = getAllRecords(null);
            long totalDuration = 0;
            for (int i = 0; i < records.size(); i++) {
                Record record = records.get(i);
                totalDuration += record.getEndRecord() - record.getStartRecord();
            }
            return totalDuration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<Record> getAllRecords(String phone) {
        List<Record> records = new ArrayList<>();
        List<RecordDb> recordEntities;
        // A null or empty phone reads every call; otherwise only that number's calls are read.
        if (TextUtils.isEmpty(phone)) {
            recordEntities = callsDatabase.getCallsBlock();
        } else {
            recordEntities = callsDatabase.getCallsBlock(phone);
        }
        for (RecordDb recordDb : recordEntities) {
            Record record = new Record();
            record.setID((int) recordDb.getId());
            record.setPhoneNumber(recordDb.getPhoneNumber());
            record.setPath(recordDb.getPath());
            record.setStartRecord(recordDb.getStartRecord());
            record.setEndRecord(recordDb.getEndRecord());
            record.setOutgoingCall(recordDb.getOutgoingCall());
            // A record counts as synced if either cloud flag is set.
            record.setSynced(recordDb.isSyncedDropbox() || recordDb.isSyncedGoogle());
            records.add(record);
        }
        return records;
    }

    public int getPhoneNumberCallsCount(String phone) {
        return callsDatabase.getCallsBlock(phone).size();
    }

    public boolean removeRecord(int callId, boolean syncing) {
        return removeRecord(callId, syncing, false);
    }

    /**
     * Returns the file deletion result, so false can mean the file was not deleted even though the
     * row changes above already happened. When syncing, the row is flagged for cloud deletion and
     * saved before synchronization starts, so the sync sees the flag. Any exception is logged and
     * gives false.
     */
    public boolean removeRecord(int callId, boolean syncing, boolean removeFromDb) {
        try {
            RecordDb recordDb = callsDatabase.getCallBlock(callId);

            if (syncing) {
                recordDb.setDeleteFromCloud(true);
                callsDatabase.updateRecord(recordDb);
            }

            if (removeFromDb) {
                callsDatabase.removeRecord(recordDb);
            }

            File file = new File(recordDb.getPath());
            boolean result = file.delete();

            if (syncing) {
                syncController.startSynchronization(false);
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * True reflects only that no exception was thrown, not that every file was removed. The rows
     * themselves stay in the database.
     */
    public boolean removeRecords(List<Integer> callIds, boolean syncing) {
        try {
            List<RecordDb> recordDbs = callsDatabase.getCallsBlock(callIds);

            if (syncing) {
                for (RecordDb recordDb : recordDbs) {
                    recordDb.setDeleteFromCloud(true);
                }
                callsDatabase.updateCalls(recordDbs);
            }

            for (RecordDb recordDb : recordDbs) {
                File file = new File(recordDb.getPath());
                file.delete();
            }

            if (syncing) {
                syncController.startSynchronization(false);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public void sync() {
        syncController.startSynchronization(false);
    }

    /**
     * Builds a fresh RecordDb with the given id instead of loading the stored row. Fields this
     * method does not set keep RecordDb's defaults on the object handed to updateRecord.
     */
    public int updateRecord(long recordID, Record record) {
        RecordDb recordDb = new RecordDb();
        recordDb.setId(recordID);
        recordDb.setPath(record.path);
        recordDb.setPhoneNumber(record.phoneNumber);
        recordDb.setRecordTime("");
        recordDb.setStartRecord(record.startRecord);
        recordDb.setEndRecord(record.endRecord);
        recordDb.setOutgoingCall(record.outgoingCall);
        return callsDatabase.updateRecord(recordDb);
    }
}
