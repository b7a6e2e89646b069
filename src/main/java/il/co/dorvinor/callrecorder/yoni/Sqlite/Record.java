package il.co.dorvinor.callrecorder.yoni.Sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import il.co.dorvinor.callrecorder.yoni.model.InfoUI;

import model.ListItem;

/**
 * One recorded call: the number, the audio file, start and end time in ms and the direction
 * (outgoingCall 1 = outgoing, 0 = incoming). The list screens also stamp it with its day label and
 * selection state.
 */
public class Record extends InfoUI implements ListItem, Parcelable {

    private int id;
    public String phoneNumber;
    public String path;
    public long startRecord;
    public long endRecord;
    public int outgoingCall;
    public boolean synced;
    /** True once the file is in the cloud storage. */
    public boolean uploaded;

    private boolean selected;

    // day grouping, filled by SortRecords / RecordGrouper
    public int dateId;
    public String date;
    public int daysAgo;
    public String dateLabel;

    public Record() {
    }

    public Record(int id, String phoneNumber, String path, long startRecord, long endRecord, int outgoingCall) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.path = path;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.outgoingCall = outgoingCall;
    }

    protected Record(Parcel in) {
        id = in.readInt();
        phoneNumber = in.readString();
        path = in.readString();
        startRecord = in.readLong();
        endRecord = in.readLong();
        outgoingCall = in.readInt();
        synced = in.readByte() != 0;
        uploaded = in.readByte() != 0;
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(phoneNumber);
        dest.writeString(path);
        dest.writeLong(startRecord);
        dest.writeLong(endRecord);
        dest.writeInt(outgoingCall);
        dest.writeByte((byte) (synced ? 1 : 0));
        dest.writeByte((byte) (uploaded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(long startRecord) {
        this.startRecord = startRecord;
    }

    public long getEndRecord() {
        return endRecord;
    }

    public void setEndRecord(long endRecord) {
        this.endRecord = endRecord;
    }

    public long getStartTime() {
        return startRecord;
    }

    public long getEndTime() {
        return endRecord;
    }

    public long getTimestamp() {
        return startRecord;
    }

    public long getRecordDate() {
        return startRecord;
    }

    public int isOutgoingCall() {
        return outgoingCall;
    }

    public int getOutput() {
        return outgoingCall;
    }

    public int getCallType() {
        return outgoingCall;
    }

    public int getSourceType() {
        return outgoingCall;
    }

    public void setOutgoingCall(int outgoingCall) {
        this.outgoingCall = outgoingCall;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** List row type: 0 = record (a date heading is 1). */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getInfoType() {
        return CALL;
    }
}
