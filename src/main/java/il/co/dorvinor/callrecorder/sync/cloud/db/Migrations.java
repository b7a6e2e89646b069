/*
 * Holds the Room schema steps from database version 12 to 13 and from 13 to 14, plus the column
 * names of the records table that the first step rebuilds. Room runs each Migration on the path
 * from the installed version to the current one, in order, so a version 12 database gets both
 * steps in turn.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migrations {
    public static final String KEY_ID = "id";
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_PATH = "path";
    public static final String RECORD_DATE = "record_date";
    public static final String START_RECORD = "start_record";
    public static final String END_RECORD = "end_record";
    public static final String GOOGLE = "synced_google";
    public static final String DROPBOX = "synced_dropbox";
    public static final String DELETED = "deletedCloud";
    public static final String OUTPUT_CALL = "output";

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rename below fails if a table named temp_records already exists, so any such
            // table is dropped first.
            database.execSQL("DROP TABLE IF EXISTS temp_records");
            database.execSQL("ALTER TABLE records RENAME TO temp_records");
            // The three sync flag columns get DEFAULT 0, and the INSERT below depends on that. It
            // copies only the other seven columns, so every migrated row starts with
            // synced_google, synced_dropbox and deletedCloud at 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS records("
                    + KEY_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + KEY_PHONE_NUMBER + " TEXT,"
                    + KEY_PATH + " TEXT,"
                    + RECORD_DATE + " TEXT,"
                    + START_RECORD + " INTEGER NOT NULL,"
                    + END_RECORD + " INTEGER NOT NULL,"
                    + GOOGLE + " INTEGER NOT NULL DEFAULT 0,"
                    + DROPBOX + " INTEGER NOT NULL DEFAULT 0,"
                    + DELETED + " INTEGER NOT NULL DEFAULT 0,"
                    + OUTPUT_CALL + " INTEGER NOT NULL"
                    + ")");
            database.execSQL("INSERT INTO records("
                    + KEY_ID + ", "
                    + KEY_PHONE_NUMBER + ", "
                    + KEY_PATH + ", "
                    + RECORD_DATE + ", "
                    + START_RECORD + ", "
                    + END_RECORD + ", "
                    + OUTPUT_CALL + ")"
                    + "SELECT "
                    + KEY_ID + ", "
                    + KEY_PHONE_NUMBER + ", "
                    + KEY_PATH + ", "
                    + RECORD_DATE + ", "
                    + START_RECORD + ", "
                    + END_RECORD + ", "
                    + OUTPUT_CALL + " FROM temp_records");
            // Dropping the renamed table only after the INSERT keeps the old rows available while
            // they are copied.
            database.execSQL("DROP TABLE temp_records");
        }
    };
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the caller ID and blocked number tables. IF NOT EXISTS turns each statement
            // into a no-op when its table is already present.
            database.execSQL("CREATE TABLE IF NOT EXISTS callerid("
                                     + "originalNumber TEXT PRIMARY KEY NOT NULL,"
                                     + "name TEXT, "
                                     + "number TEXT, "
                                     + "prefix TEXT, "
                                     + "spam INTEGER NOT NULL, "
                                     + "totalSpamReports INTEGER NOT NULL, "
                                     + "expirationDate INTEGER NOT NULL"
                                     + ")");
            database.execSQL("CREATE TABLE IF NOT EXISTS blocked("
                                     + "number TEXT PRIMARY KEY NOT NULL"
                                     + ")");
        }
    };
}
