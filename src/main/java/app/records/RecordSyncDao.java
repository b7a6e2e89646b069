package app.records;

import app.entity.Record2;

import de.q_2;

import java.util.List;

/**
 * Offers the same operations on records as RecordDao.
 */
public interface RecordSyncDao {

    long insert(Record2 users);

    void insertAll(List<Record2> recordings);

    List<Record2> getByIds(List<Integer> recordIds);

    List<Record2> getAll();

    q_2 getAllFlowable();

    List<Record2> getByPhoneNumber(String phoneNumber);
}
