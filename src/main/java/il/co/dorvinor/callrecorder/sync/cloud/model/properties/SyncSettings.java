/*
 * String constants naming the sync database, its records, temporary records, blocked and caller id
 * tables, and the app folder. The class holds no state.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

@SuppressWarnings("WeakerAccess")
public final class SyncSettings {
    public static final String DATABASE_NAME = "callRecords";
    public static final String TABLE_RECORDS_NAME = "records";
    public static final String TEMP_TABLE_NAME = "temp_records";
    public static final String TABLE_BLOCKED_NAME = "blocked";
    public static final String TABLE_CALLERID_NAME = "callerid";
    public static final String APP_FOLDER = "callRecordsApp";
}
