package il.co.dorvinor.callrecorder.sync.cloud.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.BlockedNumberDao;
import app.dao.CallerIdDao;
import app.entity.Record2;
import app.records.RecordDao;
import app.records.RecordSyncDao;

import cache.CallerIdCache;

import contacts.ContactsRepository;

import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

import io.reactivex.Single;

import java.util.List;

/**
 * The app's Room database (tables records, blocked and callerid, schema version 14; the
 * implementation is AppDatabase_Impl). It also serves as the record store of the sync code and
 * as the blocked-number lookup, handing each call on to the matching DAO.
 */
public abstract class AppDatabase extends RoomDatabase implements RecordSyncDao, ContactsRepository, CallerIdCache {

    private static volatile AppDatabase instance;
    private static Context owner;

    public abstract RecordDao recordDao();

    public abstract BlockedNumberDao blockedDao();

    public abstract CallerIdDao callerIdDao();

    /**
     * Opens the database file of the given name once per application (once per process on a
     * device; a host that starts the application again gets its own), upgrading older schemas. The
     * record lists read their rows synchronously, so queries may run on the main thread.
     */
    public static AppDatabase getInstance(Context context, String name) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            synchronized (AppDatabase.class) {
                if (instance == null || owner != app) {
                    instance = Room.databaseBuilder(app, AppDatabase.class, name)
                            .addMigrations(Migrations.MIGRATION_12_13, Migrations.MIGRATION_13_14)
                            .allowMainThreadQueries()
                            .build();
                    owner = app;
                }
            }
        }
        return instance;
    }

    @Override
    public long insert(Record2 record) {
        return recordDao().insert(record);
    }

    @Override
    public void insertAll(List<Record2> recordings) {
        recordDao().insertAll(recordings);
    }

    @Override
    public List<Record2> getByIds(List<Integer> recordIds) {
        return recordDao().getByIds(recordIds);
    }

    @Override
    public List<Record2> getAll() {
        return recordDao().getAll();
    }

    @Override
    public Single<List<Record2>> getAllFlowable() {
        return recordDao().getAllFlowable();
    }

    @Override
    public List<Record2> getByPhoneNumber(String phoneNumber) {
        return recordDao().getByPhoneNumber(phoneNumber);
    }

    @Override
    public void delete(Record2 record) {
        recordDao().delete(record);
    }

    @Override
    public Object findByNumber(String number) {
        return blockedDao().findBlocked(number);
    }

    @Override
    public Person find(String number) {
        return callerIdDao().findByNumber(number);
    }

    @Override
    public void delete(Person person) {
        callerIdDao().delete(person);
    }

    @Override
    public void saveAll(List<Person> people) {
        callerIdDao().insertAll(people);
    }
}
