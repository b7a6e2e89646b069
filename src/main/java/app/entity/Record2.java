package app.entity;

import app.model.FileEntry;

/**
 * Row of the "records" table as the sync code sees it. The sync flags of the table map onto the
 * entry flags: synced_google = flagged, synced_dropbox = readOnly, deletedCloud = pinned.
 */
public class Record2 extends FileEntry {
    public String phoneNumber;
    public String recordDate;
    public long startRecord;
    public long endRecord;
    public int output;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSyncedGoogle() {
        return isFlagged();
    }

    public void setSyncedGoogle(boolean synced) {
        setFlagged(synced);
    }

    public boolean isSyncedDropbox() {
        return isReadOnly();
    }

    public void setSyncedDropbox(boolean synced) {
        setReadOnly(synced);
    }

    public boolean isDeletedCloud() {
        return isPinned();
    }

    public void setDeletedCloud(boolean deleted) {
        setPinned(deleted);
    }

    public String getNumber() {
        return phoneNumber;
    }

    public void setNumber(String number) {
        this.phoneNumber = number;
    }

    public void setName(String name) {
        this.recordDate = name;
    }

    public long getStartTime() {
        return startRecord;
    }

    public void setStartTime(long start) {
        this.startRecord = start;
    }

    public long getEndTime() {
        return endRecord;
    }

    public void setEndTime(long end) {
        this.endRecord = end;
    }

    public int getOutgoing() {
        return output;
    }

    public void setOutgoing(int outgoing) {
        this.output = outgoing;
    }

    @Override
    public String toString() {
        return "Record2{id=" + id + ", path=" + getPath() + ", number=" + phoneNumber + ", start=" + startRecord + ", end=" + endRecord + ", outgoing=" + output + "}";
    }
}
