package il.co.dorvinor.callrecorder.yoni.model;

import android.os.Parcel;
import android.os.Parcelable;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Parcelable group of the records that belong to one calendar day, with its header title.
 */
public class DayHeader implements Parcelable {
    private Calendar dayCalendar;
    private String title;
    private List<Record> recordsInDay;

    public DayHeader(Calendar dayCalendar, String title){
        this.dayCalendar = dayCalendar;
        this.title = title;
        this.recordsInDay = new ArrayList<>();
    }

    public void addRecord(Record record){
        recordsInDay.add(record);
    }

    public Calendar getDayCalendar() {
        return dayCalendar;
    }

    public List<Record> getRecords(){
        // Returns the live list, so changes made by callers change this header.
        return recordsInDay;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Calendar travels as a Serializable. Fields must be read back in this same order.
        dest.writeSerializable(this.dayCalendar);
        dest.writeString(this.title);
        dest.writeTypedList(this.recordsInDay);
    }

    protected DayHeader(Parcel in) {
        this.dayCalendar = (Calendar) in.readSerializable();
        this.title = in.readString();
        // This needs Record to be Parcelable with a CREATOR that matches writeTypedList.
        this.recordsInDay = in.createTypedArrayList(Record.CREATOR);
    }

    public static final Creator<DayHeader> CREATOR = new Creator<DayHeader>() {
        @Override
        public DayHeader createFromParcel(Parcel source) {
            return new DayHeader(source);
        }

        @Override
        public DayHeader[] newArray(int size) {
            return new DayHeader[size];
        }
    };
}
