/*
 * Implements the Room database over three tables: records, blocked and callerid. createOpenHelper
 * gives Room a delegate that creates or drops the tables, checks the live schema against the
 * expected columns and wires the invalidation tracker when the database opens. The three DAOs are
 * built lazily, one per database object. The tracker watches the same three table names, so a
 * table added or renamed in the DDL must also change in validation, in createInvalidationTracker
 * and in clearAllTables. clearAllTables empties every table in one transaction and then compacts
 * the file.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;

import app.dao.BlockedNumberDao;
import app.dao.BlockedNumberDaoImpl;
import app.dao.CallerIdDao;
import app.dao.CallerIdDaoImpl;
import app.records.RecordDao;
import app.records.RecordDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile and is filled at most once by its getter below, so a read outside
     * the lock sees either a fully built DAO or null.
     */
    private volatile RecordDao _recordDao;

    private volatile BlockedNumberDao _blockedDao;

    private volatile CallerIdDao _callerIdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 14 goes to the delegate; RoomOpenHelper compares the two hash strings
        // passed after it with the value stored in room_master_table to decide whether an opened
        // file matches this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Only id is a primary key and auto-increments; phone_number, record_date and path
                // are nullable TEXT, while every INTEGER column is NOT NULL, and onValidateSchema
                // must repeat exactly these flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`phone_number` TEXT, `record_date` TEXT, `start_record` INTEGER NOT NULL, `end_record` INTEGER NOT NULL, `output` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `synced_google` INTEGER NOT NULL, `synced_dropbox` INTEGER NOT NULL, `deletedCloud` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `callerid` (`originalNumber` TEXT NOT NULL, `name` TEXT, `number` TEXT, `prefix` TEXT, `spam` INTEGER NOT NULL, `totalSpamReports` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`originalNumber`))");
                // room_master_table holds one row, id 42, whose identity_hash must equal the first
                // hash passed to RoomOpenHelper below; if it does not, Room refuses to open the
                // file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a6e6bc1036ff89a0df3ac6ada66bead')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the three data tables, then lets each registered callback react to
                // the destructive migration; room_master_table is not dropped here.
                db.execSQL("DROP TABLE IF EXISTS `records`");
                db.execSQL("DROP TABLE IF EXISTS `blocked`");
                db.execSQL("DROP TABLE IF EXISTS `callerid`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback is
                // told about creation after the tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker is initialised before the
                // callbacks run, so queries issued from an onOpen callback already find a ready
                // database and tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration runs; onPostMigrate
                // adds no follow-up work.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first difference returns an invalid result that names the
                // table and shows the expected and found descriptions; the result is valid only
                // when all three tables match.
                final HashMap<String, TableInfo.Column> _columnsRecordDb = new HashMap<String, TableInfo.Column>(10);
                // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 when
                // the column is not part of the key) and default value; for example, id is
                // INTEGER, NOT NULL, at key position 1.
                _columnsRecordDb.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("record_date", new TableInfo.Column("record_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("start_record", new TableInfo.Column("start_record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("end_record", new TableInfo.Column("end_record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("output", new TableInfo.Column("output", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("synced_google", new TableInfo.Column("synced_google", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("synced_dropbox", new TableInfo.Column("synced_dropbox", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordDb.put("deletedCloud", new TableInfo.Column("deletedCloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecordDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecordDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecordDb = new TableInfo("records", _columnsRecordDb, _foreignKeysRecordDb, _indicesRecordDb);
                final TableInfo _existingRecordDb = TableInfo.read(db, "records");
                // A difference in any column's type, nullability or key position makes this
                // comparison fail.
                if (!_infoRecordDb.equals(_existingRecordDb)) {
                    return new RoomOpenHelper.ValidationResult(false, "records(il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb).\n"
                            + " Expected:\n" + _infoRecordDb + "\n"
                            + " Found:\n" + _existingRecordDb);
                }
                final HashMap<String, TableInfo.Column> _columnsBlockedContact = new HashMap<String, TableInfo.Column>(1);
                // blocked has one NOT NULL TEXT column that is also its whole primary key, so each
                // number appears at most once.
                _columnsBlockedContact.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedContact = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockedContact = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockedContact = new TableInfo("blocked", _columnsBlockedContact, _foreignKeysBlockedContact, _indicesBlockedContact);
                final TableInfo _existingBlockedContact = TableInfo.read(db, "blocked");
                if (!_infoBlockedContact.equals(_existingBlockedContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "blocked(il.co.dorvinor.callrecorder.yoni.features.windows.models.BlockedContact).\n"
                            + " Expected:\n" + _infoBlockedContact + "\n"
                            + " Found:\n" + _existingBlockedContact);
                }
                final HashMap<String, TableInfo.Column> _columnsPerson = new HashMap<String, TableInfo.Column>(7);
                // callerid is keyed by originalNumber; name, number and prefix may be null, while
                // spam, totalSpamReports and expirationDate are required integers.
                _columnsPerson.put("originalNumber", new TableInfo.Column("originalNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("spam", new TableInfo.Column("spam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("totalSpamReports", new TableInfo.Column("totalSpamReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerson.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPerson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPerson = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPerson = new TableInfo("callerid", _columnsPerson, _foreignKeysPerson, _indicesPerson);
                final TableInfo _existingPerson = TableInfo.read(db, "callerid");
                if (!_infoPerson.equals(_existingPerson)) {
                    return new RoomOpenHelper.ValidationResult(false, "callerid(il.co.dorvinor.callrecorder.yoni.features.callerId.Person).\n"
                            + " Expected:\n" + _infoPerson + "\n"
                            + " Found:\n" + _existingPerson);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4a6e6bc1036ff89a0df3ac6ada66bead", "5eb6cda3c1c70ad721b0cee4d47aea43");
        // The configuration names the file after configuration.name and attaches the callback
        // above, and the factory from the configuration builds the helper Room uses to open the
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so the tracker gets empty maps and observes only the
        // three table names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "records","blocked","callerid");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `records`");
            _db.execSQL("DELETE FROM `blocked`");
            _db.execSQL("DELETE FROM `callerid`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws. The WAL checkpoint pushes the changes into the main
            // file. VACUUM, which SQLite rejects inside a transaction, runs only when no outer
            // transaction is still open, for example when this call was not nested in a caller's
            // transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares, so Room
        // can match them against the converters it was given.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BlockedNumberDao.class, BlockedNumberDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CallerIdDao.class, CallerIdDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs or auto-migrations are declared, so both methods return new empty
     * collections.
     */
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
        return _autoMigrationSpecsSet;
    }

    public List getAutoMigrations(final Map autoMigrationSpecs) {
        final List<Object> _autoMigrations = new ArrayList<Object>();
        return _autoMigrations;
    }

    @Override
    public BlockedNumberDao blockedDao() {
        // The unlocked read returns an existing DAO quickly, and the second check inside
        // synchronized(this) stops two threads from both building one, so each getter yields one
        // instance per database object.
        if (_blockedDao != null) {
            return _blockedDao;
        } else {
            synchronized(this) {
                if(_blockedDao == null) {
                    _blockedDao = new BlockedNumberDaoImpl(this);
                }
                return _blockedDao;
            }
        }
    }

    @Override
    public CallerIdDao callerIdDao() {
        // Same lazy pattern as blockedDao, applied to the caller-id DAO.
        if (_callerIdDao != null) {
            return _callerIdDao;
        } else {
            synchronized(this) {
                if(_callerIdDao == null) {
                    _callerIdDao = new CallerIdDaoImpl(this);
                }
                return _callerIdDao;
            }
        }
    }

    @Override
    public RecordDao recordDao() {
        // Same lazy pattern again, applied to the records DAO.
        if (_recordDao != null) {
            return _recordDao;
        } else {
            synchronized(this) {
                if(_recordDao == null) {
                    _recordDao = new RecordDaoImpl(this);
                }
                return _recordDao;
            }
        }
    }
}
