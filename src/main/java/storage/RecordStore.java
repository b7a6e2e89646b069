package storage;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.List;

/**
 * The recordings as the screens see them (the records table, newest first). The DI graph provides
 * the database-backed implementation (events.RecordEventStore).
 */
public interface RecordStore {

    List<Record> getAllRecords();

    List<Record> getRecordsByNumber(String phoneNumber);

    int getRecordCount(String phoneNumber);

    /** Deletes the given records (as deleteRecords does with their ids); the selection screens call it. */
    void updateRecords(List<Record> records, boolean selected);

    /** Deletes the rows and their audio files; fromCloud also removes the uploaded copies. */
    void deleteRecords(List<Integer> recordIds, boolean fromCloud);
}
