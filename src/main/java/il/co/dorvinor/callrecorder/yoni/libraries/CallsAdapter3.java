/*
 * Holds an Activity and a ListView passed to its constructor, and does nothing else with them in
 * the code shown.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.widget.ListView;

import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.List;

public class CallsAdapter3 {

    private DatabaseHandler db;
    private ListView listView;
    private List<Record> recordsList = null;
    private SortRecords sortRecords;
    private Activity ctx;

    public CallsAdapter3(Activity ctx, ListView listView){

        this.ctx = ctx;
        this.listView = listView;

    }
}
