/*
 * Implements RecordDao for the records table on Room's SQLite layer. Writes go through statement
 * adapters built in the constructor, and each write runs in its own transaction. Reads acquire a
 * RoomSQLiteQuery, bind its arguments and map every cursor row to a new Record2 with the same
 * column-by-column code. Three reads run on the calling thread and release their statement before
 * returning. getAllFlowable defers its query into a Single and keeps the statement until the
 * callable is finalized.
 */
package app.records;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Record2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  // Shared database handle; every transaction and query in this class goes through it.
  private final RoomDatabase database;

  // Holds the insert statement and its Record2 binding; insert and insertAll both write through
  // it.
  private final EntityInsertionAdapter insertAdapter;

  // Binds only the id, so deletes match rows by primary key alone.
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  // Writes every column of a record to the row whose id equals the record's id.
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a record whose id already has a row overwrites that row instead of
        // failing. nullif(?, 0) binds an id of 0 as NULL, so 0 is never stored as a literal key;
        // any other id, such as 7, is used as given.
        return "INSERT OR REPLACE INTO `records` (`phone_number`,`record_date`,`start_record`,`end_record`,`output`,`id`,`path`,`synced_google`,`synced_dropbox`,`deletedCloud`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      // Indexes 1 to 10 follow the column list in createQuery. Changing the order on one side
      // without the other writes values into the wrong columns.
      protected void bind(SupportSQLiteStatement stmt, Record2 value) {
        // Nullable text fields are bound with bindNull when null, so the column holds SQL NULL.
        if (value.phoneNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.phoneNumber);
        }
        if (value.recordDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.recordDate);
        }
        // startRecord, endRecord and output are primitives, so they are bound directly with no
        // null case.
        stmt.bindLong(3, value.startRecord);
        stmt.bindLong(4, value.endRecord);
        stmt.bindLong(5, value.output);
        stmt.bindLong(6, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; reads turn any nonzero
        // value back into true.
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeletedCloud() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Only the id matters. A record whose id has no row deletes nothing, and no error is
        // raised.
        return "DELETE FROM `records` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      protected void bind(SupportSQLiteStatement stmt, Record2 value) {
        // The id is the only bound argument; all other record fields are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Placeholders 6 and 11 both get the record's id, so the SET writes the id to its current
        // value and the row keeps its key.
        return "UPDATE OR REPLACE `records` SET `phone_number` = ?,`record_date` = ?,`start_record` = ?,`end_record` = ?,`output` = ?,`id` = ?,`path` = ?,`synced_google` = ?,`synced_dropbox` = ?,`deletedCloud` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      protected void bind(SupportSQLiteStatement stmt, Record2 value) {
        // Indexes 1 to 10 bind exactly as in the insert adapter.
        if (value.phoneNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.phoneNumber);
        }
        if (value.recordDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.recordDate);
        }
        stmt.bindLong(3, value.startRecord);
        stmt.bindLong(4, value.endRecord);
        stmt.bindLong(5, value.output);
        stmt.bindLong(6, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        final int _tmp;
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeletedCloud() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // Index 11 fills the WHERE clause, which selects the row by the same id written at index
        // 6.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Every column maps to a primitive or a String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Record2 users) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insertAndReturnId yields the rowid of the written row; this method does not write it back
      // into the passed record.
      long _result = this.insertAdapter.insertAndReturnId(users);
      // Without this mark, endTransaction rolls back. An exception from the insert skips this
      // line, so a failed insert leaves no change.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      // finally ends the transaction on both success and failure, so the database is not left
      // inside an open transaction.
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Record2 record) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle runs the delete. The affected-row count is discarded, so deleting a missing record
      // is silent.
      this.deleteAdapter.handle(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Record2> getAll() {
    // Newest recordings come first by start time; rows with equal start times come back in no
    // defined order.
    final String _sql = "Select * from records order by start_record DESC";
    // This query takes no arguments. The statement comes from Room's pool and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // false asks Room not to copy the rows into a separate cursor, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. A missing column throws
      // IllegalArgumentException instead of returning -1.
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      // The list is sized to the row count up front; an empty table gives an empty list, not null.
      final List<Record2> _result = new ArrayList<Record2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record2 _item;
        _item = new Record2();
        // Text columns are checked with isNull and set to null for SQL NULL, which mirrors the
        // bindNull branches of the insert.
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _item.recordDate = null;
        } else {
          _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
        }
        // Numeric columns are read with no null check; the insert always binds a value for them.
        _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item.output = _cursor.getInt(_cursorIndexOfOutput);
        // id, path and the three flags go through setters, unlike the public fields above.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        // Any nonzero integer reads as true, so both 1 and 2 give true; only 0 gives false.
        _tmpSyncedGoogle = _cursor.getInt(_cursorIndexOfSyncedGoogle) != 0;
        _item.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        _tmpSyncedDropbox = _cursor.getInt(_cursorIndexOfSyncedDropbox) != 0;
        _item.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeletedCloud;
        _tmpDeletedCloud = _cursor.getInt(_cursorIndexOfDeletedCloud) != 0;
        _item.setDeletedCloud(_tmpDeletedCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Record2>> getAllFlowable() {
    final String _sql = "Select * from records order by start_record DESC";
    // The statement is acquired when this method is called, not when the Single runs, and every
    // subscription shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query again on each subscription, on whichever scheduler subscribes,
    // and does not touch the database before then.
    return Single.fromCallable(new Callable<List<Record2>>() {
      @Override
      public List<Record2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The row mapping is the same as in getAll, column for column.
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
          final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
          final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
          final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
          final int _cursorIndexOfDeletedCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
          final List<Record2> _result = new ArrayList<Record2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record2 _item;
            _item = new Record2();
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfRecordDate)) {
              _item.recordDate = null;
            } else {
              _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
            }
            _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
            _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
            _item.output = _cursor.getInt(_cursorIndexOfOutput);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final boolean _tmpSyncedGoogle;
            _tmpSyncedGoogle = _cursor.getInt(_cursorIndexOfSyncedGoogle) != 0;
            _item.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            _tmpSyncedDropbox = _cursor.getInt(_cursorIndexOfSyncedDropbox) != 0;
            _item.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            _tmpDeletedCloud = _cursor.getInt(_cursorIndexOfDeletedCloud) != 0;
            _item.setDeletedCloud(_tmpDeletedCloud);
            _result.add(_item);
          }
          // Each subscription gets a fresh list built from its own query.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired so the Single can be
          // subscribed again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when the callable object is finalized by
        // garbage collection, not when a query ends.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Record2> recordings) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each record is inserted inside one shared transaction, so an exception partway through
      // rolls back the whole batch.
      this.insertAdapter.insert(recordings);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Record2> getByIds(final List<Integer> recordIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built per call because the number of placeholders depends on the list size.
    _stringBuilder.append("Select * from records WHERE id IN (");
    // A null list still gets one placeholder, bound to NULL below. id IN (NULL) matches no row, so
    // the result is an empty list.
    final int _inputSize = (recordIds == null) ? 1 : recordIds.size();
    // One ? per id, so ids [3, 8, 15] give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts the fixed arguments before the list, so the argument count equals the
    // placeholder count; in the example above that is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are 1-based, and each loop pass binds the next position, so ids fill the
    // placeholders in list order.
    int _argIndex = 1;
    if (recordIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : recordIds) {
        // A null element binds NULL, which matches no row.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          // The Integer is unboxed and widened to long for binding.
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      // Rows come back in the order SQLite returns them, not in the order of recordIds, and an id
      // repeated in the list still yields its row only once.
      final List<Record2> _result = new ArrayList<Record2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record2 _item_1;
        _item_1 = new Record2();
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item_1.phoneNumber = null;
        } else {
          _item_1.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _item_1.recordDate = null;
        } else {
          _item_1.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
        }
        _item_1.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item_1.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item_1.output = _cursor.getInt(_cursorIndexOfOutput);
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item_1.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        _tmpSyncedGoogle = _cursor.getInt(_cursorIndexOfSyncedGoogle) != 0;
        _item_1.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        _tmpSyncedDropbox = _cursor.getInt(_cursorIndexOfSyncedDropbox) != 0;
        _item_1.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeletedCloud;
        _tmpDeletedCloud = _cursor.getInt(_cursorIndexOfDeletedCloud) != 0;
        _item_1.setDeletedCloud(_tmpDeletedCloud);
        _result.add(_item_1);
      }
      // Returns an empty list when no id matches.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released on every exit path, including exceptions.
      _statement.release();
    }
  }

  @Override
  public List<Record2> getByPhoneNumber(final String phoneNumber) {
    // Exact match on phone_number, with the newest recording first.
    final String _sql = "Select * from records where phone_number = ? order by start_record DESC";
    // One argument, for the phone number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone number binds NULL, and phone_number = NULL is never true. A null argument
    // therefore always returns an empty list, and rows with no number cannot be found by this
    // method.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The row mapping is the same as in getAll.
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      final List<Record2> _result = new ArrayList<Record2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record2 _item;
        _item = new Record2();
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _item.recordDate = null;
        } else {
          _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
        }
        _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item.output = _cursor.getInt(_cursorIndexOfOutput);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        _tmpSyncedGoogle = _cursor.getInt(_cursorIndexOfSyncedGoogle) != 0;
        _item.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        _tmpSyncedDropbox = _cursor.getInt(_cursorIndexOfSyncedDropbox) != 0;
        _item.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeletedCloud;
        _tmpDeletedCloud = _cursor.getInt(_cursorIndexOfDeletedCloud) != 0;
        _item.setDeletedCloud(_tmpDeletedCloud);
        _result.add(_item);
      }
      // Returns an empty list when no row has this number.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
