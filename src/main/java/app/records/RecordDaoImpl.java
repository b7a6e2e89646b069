package app.records;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.Record2;

import d1.k_2;

import de.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import y0.h_2;
import y0.i_2;
import y0.r_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  private final r_2 database;

  private final i_2 insertAdapter;

  private final h_2 deleteAdapter;

  private final h_2 updateAdapter;

  public RecordDaoImpl(r_2 database) {
    this.database = database;
    this.insertAdapter = new i_2(database) {
      @Override
      protected String e() {
        // The id is sent as nullif(?, 0), so an id of 0 lets SQLite assign a new one. Insert or
        // replace overwrites any row with the same id.
        return "INSERT OR REPLACE INTO `records` (`phone_number`,`record_date`,`start_record`,`end_record`,`output`,`id`,`path`,`synced_google`,`synced_dropbox`,`deletedCloud`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      protected void bind(k_2 stmt, Record2 value) {
        if (value.phoneNumber == null) {
          // Null strings are bound as SQL NULL, not as empty text.
          stmt.z0(1);
        } else {
          stmt.q(1, value.phoneNumber);
        }
        if (value.recordDate == null) {
          stmt.z0(2);
        } else {
          stmt.q(2, value.recordDate);
        }
        stmt.V(3, value.startRecord);
        stmt.V(4, value.endRecord);
        stmt.V(5, value.output);
        stmt.V(6, value.getId());
        if (value.getPath() == null) {
          stmt.z0(7);
        } else {
          stmt.q(7, value.getPath());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. Reads map any nonzero value back to true.
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        stmt.V(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        stmt.V(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeletedCloud() ? 1 : 0;
        stmt.V(10, _tmp_2);
      }
    };
    this.deleteAdapter = new h_2(database) {
      @Override
      protected String e() {
        // Deletes by id only; no other field in the record is used.
        return "DELETE FROM `records` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      protected void bind(k_2 stmt, Record2 value) {
        stmt.V(1, value.getId());
      }
    };
    this.updateAdapter = new h_2(database) {
      @Override
      protected String e() {
        // The eleventh parameter is the WHERE id. Both it and the SET id are bound from the same
        // getId.
        return "UPDATE OR REPLACE `records` SET `phone_number` = ?,`record_date` = ?,`start_record` = ?,`end_record` = ?,`output` = ?,`id` = ?,`path` = ?,`synced_google` = ?,`synced_dropbox` = ?,`deletedCloud` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, Object value) {
        bind(stmt, (Record2) value);
      }

      protected void bind(k_2 stmt, Record2 value) {
        if (value.phoneNumber == null) {
          stmt.z0(1);
        } else {
          stmt.q(1, value.phoneNumber);
        }
        if (value.recordDate == null) {
          stmt.z0(2);
        } else {
          stmt.q(2, value.recordDate);
        }
        stmt.V(3, value.startRecord);
        stmt.V(4, value.endRecord);
        stmt.V(5, value.output);
        stmt.V(6, value.getId());
        if (value.getPath() == null) {
          stmt.z0(7);
        } else {
          stmt.q(7, value.getPath());
        }
        final int _tmp;
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        stmt.V(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        stmt.V(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeletedCloud() ? 1 : 0;
        stmt.V(10, _tmp_2);
        // The value is bound twice, so the row keeps its id.
        stmt.V(11, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Record2 users) {
    // The check runs before the transaction begins. Setting the transaction successful before the
    // finally ends it is what makes it commit; if the insert throws, everything rolls back.
    this.database.n();
    this.database.o();
    try {
      // Returns the row id, including one SQLite has just assigned.
      long _result = this.insertAdapter.l(users);
      this.database.J();
      return _result;
    } finally {
      this.database.s();
    }
  }

  @Override
  public List<Record2> getAll() {
    // Sorted newest first by start_record.
    final String _sql = "Select * from records order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.n();
    final Cursor _cursor = b1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = b1.a_2.e(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = b1.a_2.e(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = b1.a_2.e(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = b1.a_2.e(_cursor, "end_record");
      final int _cursorIndexOfOutput = b1.a_2.e(_cursor, "output");
      final int _cursorIndexOfId = b1.a_2.e(_cursor, "id");
      final int _cursorIndexOfPath = b1.a_2.e(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = b1.a_2.e(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = b1.a_2.e(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = b1.a_2.e(_cursor, "deletedCloud");
      // The cursor count sets the list capacity, so the list never grows while it is filled.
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
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping
      // throws.
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public q_2 getAllFlowable() {
    final String _sql = "Select * from records order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is watched and re-run when the records table changes. The statement stays held for
    // as long as the flowable lives.
    return a1.b_2.b(new Callable<List<Record2>>() {
      @Override
      public List<Record2> call() throws Exception {
        final Cursor _cursor = b1.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfPhoneNumber = b1.a_2.e(_cursor, "phone_number");
          final int _cursorIndexOfRecordDate = b1.a_2.e(_cursor, "record_date");
          final int _cursorIndexOfStartRecord = b1.a_2.e(_cursor, "start_record");
          final int _cursorIndexOfEndRecord = b1.a_2.e(_cursor, "end_record");
          final int _cursorIndexOfOutput = b1.a_2.e(_cursor, "output");
          final int _cursorIndexOfId = b1.a_2.e(_cursor, "id");
          final int _cursorIndexOfPath = b1.a_2.e(_cursor, "path");
          final int _cursorIndexOfSyncedGoogle = b1.a_2.e(_cursor, "synced_google");
          final int _cursorIndexOfSyncedDropbox = b1.a_2.e(_cursor, "synced_dropbox");
          final int _cursorIndexOfDeletedCloud = b1.a_2.e(_cursor, "deletedCloud");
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public void insertAll(final List<Record2> recordings) {
    this.database.n();
    this.database.o();
    try {
      // The whole list is inserted in one transaction, so either every row is written or none is.
      this.insertAdapter.j(recordings);
      this.database.J();
    } finally {
      this.database.s();
    }
  }

  @Override
  public List<Record2> getByIds(final List<Integer> recordIds) {
    final StringBuilder _stringBuilder = b1.d_2.b();
    _stringBuilder.append("Select * from records WHERE id IN (");
    // A null list still binds one NULL placeholder, so the SQL stays valid and matches no rows.
    // For example, three ids produce IN (?,?,?).
    final int _inputSize = (recordIds == null) ? 1 : recordIds.size();
    b1.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (recordIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : recordIds) {
        // A null id is bound as NULL. It never equals any id, so it matches nothing.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.V(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    this.database.n();
    final Cursor _cursor = b1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = b1.a_2.e(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = b1.a_2.e(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = b1.a_2.e(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = b1.a_2.e(_cursor, "end_record");
      final int _cursorIndexOfOutput = b1.a_2.e(_cursor, "output");
      final int _cursorIndexOfId = b1.a_2.e(_cursor, "id");
      final int _cursorIndexOfPath = b1.a_2.e(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = b1.a_2.e(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = b1.a_2.e(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = b1.a_2.e(_cursor, "deletedCloud");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public List<Record2> getByPhoneNumber(final String phoneNumber) {
    final String _sql = "Select * from records where phone_number = ? order by start_record DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone number binds NULL. Because = NULL is never true, the result is empty.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    this.database.n();
    final Cursor _cursor = b1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneNumber = b1.a_2.e(_cursor, "phone_number");
      final int _cursorIndexOfRecordDate = b1.a_2.e(_cursor, "record_date");
      final int _cursorIndexOfStartRecord = b1.a_2.e(_cursor, "start_record");
      final int _cursorIndexOfEndRecord = b1.a_2.e(_cursor, "end_record");
      final int _cursorIndexOfOutput = b1.a_2.e(_cursor, "output");
      final int _cursorIndexOfId = b1.a_2.e(_cursor, "id");
      final int _cursorIndexOfPath = b1.a_2.e(_cursor, "path");
      final int _cursorIndexOfSyncedGoogle = b1.a_2.e(_cursor, "synced_google");
      final int _cursorIndexOfSyncedDropbox = b1.a_2.e(_cursor, "synced_dropbox");
      final int _cursorIndexOfDeletedCloud = b1.a_2.e(_cursor, "deletedCloud");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }
}
