/*
 * Adds Dropbox-specific work to the shared Patch upload and update lists: files to download, pairs
 * of a file and its record to delete, and a template id string. The constructor stores every value
 * as passed in, without copying or checking it.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

import android.util.Pair;

import com.dropbox.core.v2.files.FileMetadata;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import java.util.List;

public class DropboxPatch extends Patch {
    private final List<FileMetadata> downloadList;
    /**
     * This uses android.util.Pair, not the androidx Pair used by the Drive patch, so the two
     * delete lists have different element types.
     */
    private final List<Pair<FileMetadata, RecordDb>> deleteList;
    private final String templateId;

    public DropboxPatch(List<RecordDb> uploadList, List<RecordDb> updateList, List<FileMetadata> downloadList,
            List<Pair<FileMetadata, RecordDb>> deleteList, String templateId) {
        super(uploadList, updateList);
        this.downloadList = downloadList;
        this.deleteList = deleteList;
        this.templateId = templateId;
    }

    public List<Pair<FileMetadata, RecordDb>> getDeleteList() {
        return deleteList;
    }

    public List<FileMetadata> getDownloadList() {
        return downloadList;
    }

    public String getTemplateId() {
        return templateId;
    }
}
