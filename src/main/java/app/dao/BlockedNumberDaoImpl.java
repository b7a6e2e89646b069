/*
 * Room implementation over the blocked table and its single number column. findBlocked runs a
 * parameterized select and turns the first matching row into a BlockedNumber, or returns null when
 * nothing matches. The insert and delete adapters built in the constructor bind that same number
 * column.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import blocked.BlockedNumber;

import java.util.Collections;
import java.util.List;


@SuppressWarnings("unchecked")
public final class BlockedNumberDaoImpl implements BlockedNumberDao {
    /**
     * The database that every statement and adapter runs against.
     */
    private final RoomDatabase __db;

    /**
     * Inserts with ABORT conflict handling, so a row that breaks a table constraint fails the
     * statement instead of replacing the existing row.
     */
    private final EntityInsertionAdapter<BlockedNumber> __insertAdapterOfBlocked;

    /**
     * Deletes the row whose number equals the entity's number.
     */
    private final EntityDeletionOrUpdateAdapter<BlockedNumber> __deleteAdapterOfBlocked;

    public BlockedNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBlocked = new EntityInsertionAdapter<BlockedNumber>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `blocked` (`number`) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement,
                    BlockedNumber entity) {
                // A null number is bound as SQL NULL rather than passed to bindString.
                if (entity.getNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getNumber());
                }
            }
        };
        this.__deleteAdapterOfBlocked = new EntityDeletionOrUpdateAdapter<BlockedNumber>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `blocked` WHERE `number` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement,
                    BlockedNumber entity) {
                if (entity.getNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getNumber());
                }
            }
        };
    }

    /**
     * The table holds only a string column, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public BlockedNumber findBlocked(String number) {
        // Binding null makes the comparison number = NULL, which SQL never treats as true, so a
        // null argument always returns null.
        final String _sql = "Select * from blocked WHERE number = (?)";
        // The statement comes from a shared pool, sized for one argument, and is handed back in
        // the finally block.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        // Room check that fails if this blocking query is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final RoomDatabase _argDb = __db;
        // Passing false means the cursor is not copied into memory first; rows are read straight
        // from the database.
        final Cursor _cursor = DBUtil.query(_argDb, _statement, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
            final BlockedNumber _result_1;
            // Only the first row is read; any further matches are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _result_1 = new BlockedNumber(_tmpNumber);
            } else {
                _result_1 = null;
            }
            return _result_1;
        } finally {
            // The cursor is closed and the pooled statement released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
