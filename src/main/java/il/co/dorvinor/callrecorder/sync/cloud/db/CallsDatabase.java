/*
 * Declares the record storage calls the sync code can program against, with blocking and Single
 * forms. They match CallsDao's signatures, though several names differ and there is no Single
 * lookup by id.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import io.reactivex.Single;

import java.util.List;

public interface CallsDatabase {

    public long addRecord(RecordDb record);

    public Single<List<RecordDb>> getCalls();

    public List<RecordDb> getCallsBlock();

    public List<RecordDb> getCallsBlock(String phoneNumber);

    public void removeRecord(RecordDb record);

    /**
     * Shares its signature with CallsDao's getCallByIdBlock.
     */
    public RecordDb getCallBlock(long id);

    List<RecordDb> getCallsBlock(List<Integer> recordsIds);

    /**
     * Shares its signature with CallsDao's updateCall, which returns the number of changed rows.
     */
    int updateRecord(RecordDb record);

    void updateCalls(List<RecordDb> records);
}
