package events;

import app.entity.Record2;
import app.records.RecordSyncDao;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.RecordStore;

/**
 * The recordings the lists show, read from and written to the records table. A deleted recording
 * loses its file and its row; deleted from the cloud storage too, its row stays only as a mark for
 * the cloud sync to remove the uploaded copy.
 */
public final class RecordEventStore implements RecordStore {
    private final RecordSyncDao dao;

    public RecordEventStore(RecordSyncDao dao) {
        this.dao = dao;
    }

    @Override
    public List<Record> getAllRecords() {
        return toRecords(dao.getAll());
    }

    @Override
    public List<Record> getRecordsByNumber(String phoneNumber) {
        return toRecords(dao.getByPhoneNumber(phoneNumber));
    }

    @Override
    public int getRecordCount(String phoneNumber) {
        return getRecordsByNumber(phoneNumber).size();
    }

    @Override
    public void updateRecords(List<Record> records, boolean selected) {
        List<Integer> ids = new ArrayList<>();
        for (Record record : records) {
            ids.add(record.getId());
        }
        deleteRecords(ids, selected);
    }

    @Override
    public void deleteRecords(List<Integer> recordIds, boolean fromCloud) {
        for (Record2 entity : dao.getByIds(recordIds)) {
            if (entity.getPath() != null) {
                new File(entity.getPath()).delete();
            }
            if (fromCloud) {
                entity.setDeletedCloud(true);
                dao.insert(entity);
            } else {
                dao.delete(entity);
            }
        }
    }

    public long addRecord(Record record) {
        Record2 entity = new Record2();
        entity.setNumber(record.phoneNumber);
        entity.setPath(record.path);
        entity.setTimestamp(record.startRecord);
        entity.startRecord = record.startRecord;
        entity.endRecord = record.endRecord;
        entity.output = record.outgoingCall;
        return dao.insert(entity);
    }

    private static List<Record> toRecords(List<Record2> entities) {
        List<Record> records = new ArrayList<>();
        for (Record2 entity : entities) {
            if (entity.isDeletedCloud()) {
                continue;
            }
            Record record = new Record((int) entity.getId(), entity.phoneNumber, entity.getPath(),
                    entity.startRecord, entity.endRecord, entity.output);
            record.setSynced(entity.isSyncedGoogle() || entity.isSyncedDropbox());
            records.add(record);
        }
        return records;
    }
}
