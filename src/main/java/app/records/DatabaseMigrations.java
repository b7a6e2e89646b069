/*
 * Holds schema migrations for the app's SQLite database as static DatabaseMigration objects.
 * Version 12 to 13 rebuilds the records table with cloud-sync columns, and 13 to 14 adds caller-id
 * and blocked-number tables.
 */
package app.records;

import app.sqlite.SupportDatabase;
import app.migration.DatabaseMigration;

public abstract class DatabaseMigrations {
    public static final DatabaseMigration migration12To13 = new DatabaseMigration(12, 13) {
        @Override
        public void migrate(SupportDatabase database) {
            // Clears any leftover temp_records so the rename below cannot collide with it.
            database.execSql("DROP TABLE IF EXISTS temp_records");
            // Renaming frees the records name for the new schema while keeping the old rows
            // available to copy.
            database.execSql("ALTER TABLE records RENAME TO temp_records");
            database.execSql("CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY NOT NULL," +
                    "phone_number TEXT," +
                    "path TEXT," +
                    "record_date TEXT," +
                    "start_record INTEGER NOT NULL," +
                    "end_record INTEGER NOT NULL," +
                    "synced_google INTEGER NOT NULL DEFAULT 0," +
                    "synced_dropbox INTEGER NOT NULL DEFAULT 0," +
                    "deletedCloud INTEGER NOT NULL DEFAULT 0," +
                    "output INTEGER NOT NULL)");
            // Only the seven old columns are copied, so synced_google, synced_dropbox and
            // deletedCloud take their default 0 in every existing row. Ids are kept unchanged.
            database.execSql("INSERT INTO records(id, phone_number, path, record_date, start_record, end_record, output)" +
                    "SELECT id, phone_number, path, record_date, start_record, end_record, output FROM temp_records");
            database.execSql("DROP TABLE temp_records");
        }
    };

    public static final DatabaseMigration migration13To14 = new DatabaseMigration(13, 14) {
        @Override
        public void migrate(SupportDatabase database) {
            // IF NOT EXISTS keeps this step from failing when a table is already there; callerid
            // is keyed by originalNumber and blocked by number.
            database.execSql("CREATE TABLE IF NOT EXISTS callerid(" +
                    "originalNumber TEXT PRIMARY KEY NOT NULL," +
                    "name TEXT, number TEXT, prefix TEXT, spam INTEGER NOT NULL, totalSpamReports INTEGER NOT NULL, expirationDate INTEGER NOT NULL)");
            database.execSql("CREATE TABLE IF NOT EXISTS blocked(number TEXT PRIMARY KEY NOT NULL)");
        }
    };
}
