/*
 * Base change set for one sync run: local records to upload and records to update, set once in the
 * constructor and offered only through getters. Subclasses add their provider's own lists.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import java.util.List;

public class Patch {
    private final List<RecordDb> uploadList;
    private final List<RecordDb> updateList;

    public Patch(List<RecordDb> uploadList, List<RecordDb> updateList) {
        this.uploadList = uploadList;
        this.updateList = updateList;
    }

    public List<RecordDb> getUpdateList() {
        return updateList;
    }

    public List<RecordDb> getUploadList() {
        return uploadList;
    }
}
