/*
 * Immutable pair of a Drive file id and name, both fixed at construction.
 */
package il.co.dorvinor.callrecorder.sync.cloud.gdrive.model;

public class GoogleDriveFileHolder {
    public final String id;
    public final String name;

    public GoogleDriveFileHolder(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
