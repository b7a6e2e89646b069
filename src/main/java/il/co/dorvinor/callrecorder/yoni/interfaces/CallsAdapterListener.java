/*
 * Callbacks from the calls list adapter to its host for row clicks, selection, play, share and
 * removal, where removal carries positions and a confirmed flag.
 */
package il.co.dorvinor.callrecorder.yoni.interfaces;

import android.view.View;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.List;

public interface CallsAdapterListener {
    boolean onRecordClicked(Record record, View v, int position);
    void onRowSelected(Record record, boolean isSelected);
    void onPlayClicked(Record record);
    void onShareClicked(Record record);
    void removeRecord(int position, boolean confirmed);
    void removeRecords(List<Integer> position, boolean confirmed);
}
