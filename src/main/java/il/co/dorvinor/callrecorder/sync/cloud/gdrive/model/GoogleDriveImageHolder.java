/*
 * Immutable snapshot of a Drive file's id, name, size, MIME type and app properties map.
 */
package il.co.dorvinor.callrecorder.sync.cloud.gdrive.model;

import java.util.Map;

public class GoogleDriveImageHolder {
    public final long size;
    public final String id;
    public final String name;
    public final String mimeType;
    public final Map<String, String> appProperties;

    public GoogleDriveImageHolder(String id, String name, Long size, String mimeType,
            Map<String, String> appProperties) {
        this.id = id;
        this.name = name;
        // A null size is stored as -1, so -1 marks an unknown size; for example, null gives -1 and
        // 2048L gives 2048.
        this.size = size != null ? size : -1;
        this.mimeType = mimeType;
        this.appProperties = appProperties;
    }
}
