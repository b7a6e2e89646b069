/*
 * Data-access contract for the records table. RecordDaoImpl implements it with blocking calls,
 * except getAllFlowable, which returns a Single.
 */
package app.records;

import app.entity.Record2;

import io.reactivex.Single;

import java.util.List;

public interface RecordDao {

    long insert(Record2 users);

    void insertAll(List<Record2> recordings);

    List<Record2> getByIds(List<Integer> recordIds);

    List<Record2> getAll();

    Single<List<Record2>> getAllFlowable();

    List<Record2> getByPhoneNumber(String phoneNumber);

    void delete(Record2 record);
}
