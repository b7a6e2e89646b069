package listeners;

import android.view.View;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.List;

/**
 * Actions on a record row, implemented by the record screens (BaseRecordActivity and its
 * subclasses). Screens without a list keep the defaults.
 */
public interface RecordActionListener {

    /** @return true when the click was taken by the selection mode, so the record is not played */
    default boolean onRecordClick(Record record, View view, int position) {
        return false;
    }

    default boolean onRecordLongClick(Record record, View view, int position) {
        return false;
    }

    void onRecordSelected(Record record, boolean selected);

    void playRecord(Record record);

    void shareRecord(Record record);

    default void updateRecords(List<Record> records, boolean selected) {
    }
}
