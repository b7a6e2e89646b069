/*
 * Declares the Room data-access operations on the records table, which hold call-recording rows.
 * There are two kinds of read: the blocking *Block reads run on the caller's thread, and the
 * Single reads run when subscribed. Both kinds of write that add rows use REPLACE on conflict, so
 * a row whose key already exists is overwritten rather than rejected.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CallsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addRecord(RecordDb record);

    /**
     * Gives null when no row has this id. The Single form, getCallsById, fails instead.
     */
    @Query("Select * from records WHERE id = :id")
    RecordDb getCallByIdBlock(long id);

    @Query("Select * from records order by start_record DESC")
    Single<List<RecordDb>> getCalls();

    @Query("Select * from records order by start_record DESC")
    List<RecordDb> getCallsBlock();

    @Query("Select * from records where phone_number = :phoneNumber order by start_record DESC")
    List<RecordDb> getCallsBlock(String phoneNumber);

    @Query("Select * from records WHERE id = :id")
    Single<RecordDb> getCallsById(long id);

    /**
     * Expands to one placeholder per list element. Rows come back in the table's order, not the
     * list's.
     */
    @Query("Select * from records WHERE id IN(:callsIds)")
    List<RecordDb> getCallsByIdBlock(List<Integer> callsIds);

    @Delete
    void removeRecord(RecordDb record);

    @Update
    int updateCall(RecordDb record);

    /**
     * Despite its name, this inserts with REPLACE: rows whose key is missing are added, and rows
     * whose key exists are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateCalls(List<RecordDb> calls);

}
