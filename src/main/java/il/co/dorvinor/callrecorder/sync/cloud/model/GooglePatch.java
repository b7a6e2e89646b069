/*
 * Bundles the local and remote record lists handed to Patch with two lists specific to Google
 * Drive: file metadata to download, and pairs of a Drive resource with its RecordDb to delete. All
 * four lists are stored as the references passed in, and the getters return those same instances,
 * so changes made by either side are visible to the other.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model;

import android.support.v4.util.Pair;

import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.RecordDb;

import java.util.List;

public class GooglePatch extends Patch {
    /**
     * Drive metadata entries for download, held exactly as given to the constructor.
     */
    private final List<Metadata> downloadList;
    /**
     * Each pair links a Drive resource to the RecordDb entry it belongs to; pairs are kept in the
     * caller's order.
     */
    private final List<Pair<DriveResource, RecordDb>> deleteList;

    public GooglePatch(List<RecordDb> localRecords, List<RecordDb> remoteRecords, List<Metadata> downloadList, List<Pair<DriveResource, RecordDb>> deleteList) {
        super(localRecords,remoteRecords);
        this.downloadList = downloadList;
        this.deleteList=deleteList;
    }


    public List<Metadata> getDownloadList() {
        return downloadList;
    }

    public List<Pair<DriveResource, RecordDb>> getDeleteList() {
        return deleteList;
    }
}
