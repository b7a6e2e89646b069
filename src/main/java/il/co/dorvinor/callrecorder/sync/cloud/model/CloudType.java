/*
 * Plain int codes for the cloud provider: none is 0, Google Drive is 1 and Dropbox is 2.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

public class CloudType {
    public static final int NONE = 0;
    public static final int GOOGLE_DRIVE = 1;
    public static final int DROPBOX = 2;
}
