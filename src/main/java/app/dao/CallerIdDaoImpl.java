/*
 * Room implementation over the callerid table, mapping each Person field to one column. insertAll
 * and delete each run their adapter inside a transaction of their own. findByNumber matches one
 * phone number against both originalNumber and number. It rebuilds a Person from the first row
 * found, or returns null when there is none.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;


@SuppressWarnings("unchecked")
public final class CallerIdDaoImpl implements CallerIdDao {
    /**
     * The database shared by the adapters and queries; the write methods open their transactions
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * Inserts with REPLACE conflict handling. A new row that clashes with an existing one on a
     * unique or primary key replaces it, so inserting the same caller id again overwrites the
     * stored data.
     */
    private final EntityInsertionAdapter<Person> __insertAdapterOfCallerId;

    /**
     * Deletes by originalNumber alone; the other Person fields play no part in matching.
     */
    private final EntityDeletionOrUpdateAdapter<Person> __deleteAdapterOfCallerId;

    public CallerIdDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCallerId = new EntityInsertionAdapter<Person>(__db) {
            @Override
            protected String createQuery() {
                // The placeholder order here must match the bind indices below, running from 1 for
                // originalNumber to 7 for expirationDate.
                return "INSERT OR REPLACE INTO `callerid` (`originalNumber`,`name`,`number`,`prefix`,`spam`,`totalSpamReports`,`expirationDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement,
                    Person entity) {
                // Each string field is bound as SQL NULL when the Person holds null.
                if (entity.getOriginalNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOriginalNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNumber());
                }
                if (entity.getPrefix() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPrefix());
                }
                final int _tmp;
                // SQLite has no boolean type, so spam is stored as 1 or 0.
                _tmp = entity.isSpam() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // Both numeric fields are bound as longs; the int report count widens without
                // loss.
                statement.bindLong(6, entity.getTotalSpamReports());
                statement.bindLong(7, entity.getExpirationDate());
            }
        };
        this.__deleteAdapterOfCallerId = new EntityDeletionOrUpdateAdapter<Person>(__db) {
            @Override
            protected String createQuery() {
                // Only the key column is bound. An entity with a null originalNumber matches no
                // row, because = NULL is never true.
                return "DELETE FROM `callerid` WHERE `originalNumber` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement,
                    Person entity) {
                if (entity.getOriginalNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOriginalNumber());
                }
            }
        };
    }

    /**
     * Every column is a string, boolean or number, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Person> callerIds) {
        // These writes are blocking, so the same suspending-transaction check as the queries
        // applies.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any row fails, endTransaction runs without
        // setTransactionSuccessful, and every row of the batch is rolled back. An empty list
        // commits with no change.
        __db.beginTransaction();
        try {
            __insertAdapterOfCallerId.insert(callerIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Person callerId) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows that handle returns is not used.
            __deleteAdapterOfCallerId.handle(callerId);
            // Marking success before endTransaction is what commits the delete; an exception skips
            // this line and the delete is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Person findByNumber(String number) {
        // The same number is checked against both columns, so "555" finds a row whose
        // originalNumber or number is "555".
        final String _sql = "Select * from callerid WHERE originalNumber = (?) or number = (?)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        // The second placeholder gets the same value as the first.
        _argIndex = 2;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        __db.assertNotSuspendingTransaction();
        final RoomDatabase _argDb = __db;
        final Cursor _cursor = DBUtil.query(_argDb, _statement, false, null);
        try {
            final int _cursorIndexOfOriginalNumber = CursorUtil.getColumnIndex(_cursor, "originalNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndex(_cursor, "prefix");
            final int _cursorIndexOfSpam = CursorUtil.getColumnIndex(_cursor, "spam");
            final int _cursorIndexOfTotalSpamReports = CursorUtil.getColumnIndex(_cursor, "totalSpamReports");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndex(_cursor, "expirationDate");
            final Person _result_1;
            // No ORDER BY is given, so when several rows match, SQLite decides which one comes
            // first.
            if(_cursor.moveToFirst()) {
                final String _tmpOriginalNumber;
                if (_cursor.isNull(_cursorIndexOfOriginalNumber)) {
                    _tmpOriginalNumber = null;
                } else {
                    _tmpOriginalNumber = _cursor.getString(_cursorIndexOfOriginalNumber);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                final String _tmpPrefix;
                if (_cursor.isNull(_cursorIndexOfPrefix)) {
                    _tmpPrefix = null;
                } else {
                    _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                }
                final boolean _tmpSpam;
                final int _tmp;
                // A stored 1 reads back as true and 0 as false; any other nonzero value also reads
                // as true.
                _tmp = _cursor.getInt(_cursorIndexOfSpam);
                _tmpSpam = _tmp != 0;
                final int _tmpTotalSpamReports;
                // The count is read as an int and the expiration as a long, matching the types the
                // Person constructor takes.
                _tmpTotalSpamReports = _cursor.getInt(_cursorIndexOfTotalSpamReports);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                // The argument order follows the constructor: originalNumber, name, number,
                // prefix, spam, report count, expiration.
                _result_1 = new Person(_tmpOriginalNumber,_tmpName,_tmpNumber,_tmpPrefix,_tmpSpam,_tmpTotalSpamReports,_tmpExpirationDate);
            } else {
                _result_1 = null;
            }
            return _result_1;
        } finally {
            // The cursor and the pooled statement are freed even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
