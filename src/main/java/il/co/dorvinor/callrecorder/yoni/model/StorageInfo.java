/*
 * Two name constants: the database name and the app directory name.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public class StorageInfo {
    public static final String DATABASE_NAME = "callRecords";
    public static final String APP_DIR = "callRecordsApp";
}
