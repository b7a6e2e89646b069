/*
 * Adds two Drive-specific lists to the shared upload and update lists of Patch: remote files to
 * download, and pairs linking a remote file with its local record for deletion. The constructor
 * stores every list as given, so the patch and its creator share the same list objects.
 */
package il.co.dorvinor.callrecorder.sync.cloud.gdrive.model;

import androidx.core.util.Pair;

import il.co.dorvinor.callrecorder.sync.cloud.model.Patch;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import java.util.List;

public class GDrivePatch extends Patch {
    private final List<GoogleDriveImageHolder> downloadList;
    /**
     * Each entry uses the androidx Pair, with the Drive file first and its RecordDb second.
     */
    private final List<Pair<GoogleDriveImageHolder, RecordDb>> deleteList;

    public GDrivePatch(List<RecordDb> uploadList, List<RecordDb> updateList, List<GoogleDriveImageHolder> downloadList,
            List<Pair<GoogleDriveImageHolder, RecordDb>> deleteList) {
        super(uploadList, updateList);
        this.downloadList = downloadList;
        this.deleteList = deleteList;
    }

    public List<Pair<GoogleDriveImageHolder, RecordDb>> getDeleteList() {
        return deleteList;
    }

    public List<GoogleDriveImageHolder> getDownloadList() {
        return downloadList;
    }
}
