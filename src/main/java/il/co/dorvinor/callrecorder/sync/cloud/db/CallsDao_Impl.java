/*
 * Implements CallsDao against a RoomDatabase using fixed SQL strings on the records table with
 * bound parameters. The constructor builds three statement adapters once: an insert-or-replace
 * adapter shared by addRecord and updateCalls, a delete adapter keyed by id, and a full-row update
 * adapter keyed by id. Each write opens its own transaction. Every read follows one mapping
 * pattern: it looks up column indexes by name, then turns each row into a new RecordDb with its
 * integer flags turned into booleans. Blocking reads query and release their statement at once,
 * while the Single reads query only when subscribed and keep their statement until the Callable is
 * finalized.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallsDao_Impl implements CallsDao {
  // The database every statement runs against. It also opens and ends the write transactions.
  private final RoomDatabase __db;

  // Shared by addRecord (one row, returns its row id) and updateCalls (a list of rows, no result).
  private final EntityInsertionAdapter<RecordDb> __insertionAdapterOfRecordDb;

  private final EntityDeletionOrUpdateAdapter<RecordDb> __deletionAdapterOfRecordDb;

  private final EntityDeletionOrUpdateAdapter<RecordDb> __updateAdapterOfRecordDb;

  // The adapters are created here once and reused on every call. Each bind method fills the
  // placeholders in the order its SQL names the columns.
  public CallsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordDb = new EntityInsertionAdapter<RecordDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A RecordDb that still has id 0 is written with
        // a NULL id instead of the literal 0, and any other id is kept as given. OR REPLACE makes
        // a conflicting existing row give way to the new one.
        return "INSERT OR REPLACE INTO `records` (`phone_number`,`record_date`,`start_record`,`end_record`,`output`,`id`,`path`,`synced_google`,`synced_dropbox`,`deletedCloud`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordDb value) {
        // Placeholders are 1-based. Index 1 is phone_number, matching the column order in the
        // INSERT above, so a null string is bound as SQL NULL rather than passed to bindString.
        if (value.phoneNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.phoneNumber);
        }
        if (value.recordTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.recordTime);
        }
        // start_record and end_record are stored as plain longs with no conversion. The reads sort
        // by start_record, so its scale sets the list order.
        stmt.bindLong(3, value.startRecord);
        stmt.bindLong(4, value.endRecord);
        // outgoingCall goes into the column named output. The reads take it back with getInt.
        stmt.bindLong(5, value.outgoingCall);
        // This id feeds the nullif above. For example, 0 becomes NULL and 42 stays 42.
        stmt.bindLong(6, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        // The three sync flags are stored as 1 for true and 0 for false. Reads treat any nonzero
        // value as true.
        final int _tmp;
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteFromCloud() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    // Deletes match on id alone. The other fields of the RecordDb passed in play no part in which
    // row goes.
    this.__deletionAdapterOfRecordDb = new EntityDeletionOrUpdateAdapter<RecordDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordDb value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Writes every column of the row whose id equals the record's id. No row changes if that id is
    // absent.
    this.__updateAdapterOfRecordDb = new EntityDeletionOrUpdateAdapter<RecordDb>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched. Placeholders 6 and 11 get the same value, so the key never
        // changes. OR REPLACE applies if the new values hit a uniqueness conflict.
        return "UPDATE OR REPLACE `records` SET `phone_number` = ?,`record_date` = ?,`start_record` = ?,`end_record` = ?,`output` = ?,`id` = ?,`path` = ?,`synced_google` = ?,`synced_dropbox` = ?,`deletedCloud` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordDb value) {
        if (value.phoneNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.phoneNumber);
        }
        if (value.recordTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.recordTime);
        }
        stmt.bindLong(3, value.startRecord);
        stmt.bindLong(4, value.endRecord);
        stmt.bindLong(5, value.outgoingCall);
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
        _tmp_2 = value.isDeleteFromCloud() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // The WHERE id placeholder comes last, after the ten SET values, so it is index 11.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Runs the insert in its own transaction and returns the new row's id. A record with id 0 gets
  // an id chosen by the database, and the caller can learn that id only from this return value.
  @Override
  public long addRecord(final RecordDb record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordDb.insertAndReturnId(record);
      // Marking success before endTransaction commits the insert. If insertAndReturnId throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking lookup by primary key. It reads at most the first row and returns null when the id is
  // absent.
  @Override
  public RecordDb getCallByIdBlock(final long id) {
    final String _sql = "Select * from records WHERE id = ?";
    // Acquires a statement with one argument slot for the id. It is released in the finally block
    // below once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, so this must not be called where blocking is forbidden.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order in SELECT * does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      final RecordDb _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new RecordDb();
        _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _result.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _result.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _result.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
        // Any nonzero stored value reads back as true, so values other than 0 and 1 still map to a
        // boolean.
        _tmpSyncedGoogle = _tmp != 0;
        _result.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
        _tmpSyncedDropbox = _tmp_1 != 0;
        _result.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeleteFromCloud;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
        _tmpDeleteFromCloud = _tmp_2 != 0;
        _result.setDeleteFromCloud(_tmpDeleteFromCloud);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees both, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Single that runs the full descending query each time it is subscribed. Nothing
  // touches the database until then.
  @Override
  public Single<List<RecordDb>> getCalls() {
    final String _sql = "Select * from records order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable is the work done on each subscription. Because it may run more than once, it
    // must not release _statement itself.
    return RxRoom.createSingle(new Callable<List<RecordDb>>() {
      @Override
      public List<RecordDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
          final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
          final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
          final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
          final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
          // Sizes the list from the row count so it need not grow. An empty table gives an empty
          // list, not an error.
          final List<RecordDb> _result = new ArrayList<RecordDb>(_cursor.getCount());
          // Rows arrive newest first by start_record, as the ORDER BY sets, and the list keeps
          // that order.
          while(_cursor.moveToNext()) {
            final RecordDb _item;
            _item = new RecordDb();
            _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
            _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
            _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
            _item.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _item.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _item.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeleteFromCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
            _tmpDeleteFromCloud = _tmp_2 != 0;
            _item.setDeleteFromCloud(_tmpDeleteFromCloud);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays usable for a later
          // subscription.
          _cursor.close();
        }
      }

      // Releases the shared statement only once the Callable itself is collected, because any
      // subscription may reuse it before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getCalls: the same SQL and the same newest-first order, returned directly
  // instead of through a Single.
  @Override
  public List<RecordDb> getCallsBlock() {
    final String _sql = "Select * from records order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      final List<RecordDb> _result = new ArrayList<RecordDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordDb _item;
        _item = new RecordDb();
        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
        _tmpSyncedGoogle = _tmp != 0;
        _item.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
        _tmpSyncedDropbox = _tmp_1 != 0;
        _item.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeleteFromCloud;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
        _tmpDeleteFromCloud = _tmp_2 != 0;
        _item.setDeleteFromCloud(_tmpDeleteFromCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows for one exact phone number, newest first, and an empty list when none match.
  @Override
  public List<RecordDb> getCallsBlock(final String phoneNumber) {
    final String _sql = "Select * from records where phone_number = ? order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number is bound as SQL NULL, and phone_number = NULL is never true in SQL. So null
    // always yields an empty list, even for rows whose number is null.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      final List<RecordDb> _result = new ArrayList<RecordDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordDb _item;
        _item = new RecordDb();
        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
        _tmpSyncedGoogle = _tmp != 0;
        _item.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
        _tmpSyncedDropbox = _tmp_1 != 0;
        _item.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeleteFromCloud;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
        _tmpDeleteFromCloud = _tmp_2 != 0;
        _item.setDeleteFromCloud(_tmpDeleteFromCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single lookup by id. Unlike getCallByIdBlock, a missing row makes the Single fail instead of
  // emitting null.
  @Override
  public Single<RecordDb> getCallsById(final long id) {
    final String _sql = "Select * from records WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when getCallsById is called, so every subscription to this Single
    // looks up that same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<RecordDb>() {
      @Override
      public RecordDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
          final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
          final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
          final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
          final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
          final RecordDb _result;
          if(_cursor.moveToFirst()) {
            _result = new RecordDb();
            _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _result.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
            _result.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
            _result.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
            _result.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _result.setPath(_tmpPath);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _result.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _result.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeleteFromCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
            _tmpDeleteFromCloud = _tmp_2 != 0;
            _result.setDeleteFromCloud(_tmpDeleteFromCloud);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an absent row becomes an EmptyResultSetException on the
          // subscriber's error path.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the SQL text for each call, because the number of placeholders depends on the list
  // size.
  @Override
  public List<RecordDb> getCallsByIdBlock(final List<Integer> callsIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from records WHERE id IN (");
    final int _inputSize = callsIds.size();
    // Adds one comma-separated ? per id. For example, three ids give "id IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each list element gets its own argument slot, so the slot count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : callsIds) {
      // A null element is bound as NULL and matches no row under IN. Duplicate ids still return
      // each matching row only once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // The Integer is unboxed and widened to long for binding. For example, 7 binds as 7L.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "end_record");
      final int _cursorIndexOfOutgoingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeleteFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedCloud");
      // There is no ORDER BY, so the rows are not sorted by start_record or by their position in
      // callsIds.
      final List<RecordDb> _result = new ArrayList<RecordDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordDb _item_1;
        _item_1 = new RecordDb();
        _item_1.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item_1.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item_1.startRecord = _cursor.getLong(_cursorIndexOfStartRecord);
        _item_1.endRecord = _cursor.getLong(_cursorIndexOfEndRecord);
        _item_1.outgoingCall = _cursor.getInt(_cursorIndexOfOutgoingCall);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item_1.setPath(_tmpPath);
        final boolean _tmpSyncedGoogle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
        _tmpSyncedGoogle = _tmp != 0;
        _item_1.setSyncedGoogle(_tmpSyncedGoogle);
        final boolean _tmpSyncedDropbox;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
        _tmpSyncedDropbox = _tmp_1 != 0;
        _item_1.setSyncedDropbox(_tmpSyncedDropbox);
        final boolean _tmpDeleteFromCloud;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteFromCloud);
        _tmpDeleteFromCloud = _tmp_2 != 0;
        _item_1.setDeleteFromCloud(_tmpDeleteFromCloud);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The statement was built for this one call, so it is released here rather than kept.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row with the record's id inside its own transaction. Nothing is reported when no
  // such row exists.
  @Override
  public void removeRecord(final RecordDb record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecordDb.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed: 1 when the record's id exists and 0 when it
  // does not, in which case nothing is inserted.
  @Override
  public int updateCall(final RecordDb record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle gives the affected row count for the single record, which is added to the total
      // returned.
      int _total = 0;
      _total += __updateAdapterOfRecordDb.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every record in one transaction. If any row fails, the whole batch rolls
  // back and none of the list is kept.
  @Override
  public void updateCalls(final List<RecordDb> calls) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the insertion adapter, so records with id 0 get new ids that are not returned, and
      // existing ids are overwritten.
      __insertionAdapterOfRecordDb.insert(calls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
