/*
 * Lists the call records for one filter type in a RecyclerView backed by RecordsAdapter, and shows
 * an empty-state view when there are no records. The setup follows the lifecycle: onAttach takes
 * the host as the RecordActionListener, onCreate reads the filter and loads records from
 * MainActivity, and onViewCreated sets the empty-state title and builds the adapter. refresh,
 * setRecords and clearSelection use the adapter without a null check, so they work only after
 * onViewCreated; updateCounts returns early until then.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.RecordsObserver;

import app.di.LayoutIds;
import app.di.TextIds;
import app.di.ViewIds;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.views.EmptyFillerView;

import listeners.RecordActionListener;

import ui.adapter.RecordsAdapter;

import java.util.List;
import java.util.Map;

public class RecordsFragment extends Fragment {
    private Context context;
    private View rootView;
    private RecordsAdapter adapter;
    private RecordActionListener actionListener;
    private RecyclerView recyclerView;
    private EmptyFillerView emptyView;
    private List records;
    private int filterType;

    /**
     * The filter type is stored in the arguments, which onCreate reads back.
     */
    public static RecordsFragment newInstance(int filterType) {
        Bundle args = new Bundle();
        args.putInt("FILTER_TYPE_KEY", filterType);
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        // records may still be null here if onCreate found no MainActivity.
        adapter = new RecordsAdapter(context, records, actionListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Passes a RecordsObserver built around the new adapter to the recycler's j method.
        recyclerView.j(new RecordsObserver(adapter));

        // This only ever shows the empty view; it is hidden again only in setRecords.
        if (records != null && records.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host context must implement RecordActionListener, otherwise attaching throws
        // ClassCastException.
        actionListener = (RecordActionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was made with setArguments, as newInstance
        // does; a missing key reads as 0.
        filterType = getArguments().getInt("FILTER_TYPE_KEY");
        MainActivity activity = (MainActivity) getActivity();

        // Records load only when none are held yet, so repeated onCreate calls on the same
        // instance keep the existing list.
        if (records == null && activity != null)
            records = activity.getRecordsByFilter(filterType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentRecords, container, false);
    }

    public void clearSelection() {
        // Each record is cleared in place before the adapter is told; a null records list or a
        // missing adapter throws.
        for (Record entry : (List<Record>) records)
            entry.setSelected(false);

        adapter.onSelectionCleared();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recyclerView);
        emptyView = (EmptyFillerView) rootView.findViewById(ViewIds.emptyView);

        String emptyText = getString(TextIds.emptyTitleDefault);

        // Filter types 0 and 2 get their own empty-state titles; every other value keeps the
        // default title.
        if (filterType == 0)
            emptyText = getString(TextIds.emptyTitleFilterZero);
        else if (filterType == 2)
            emptyText = getString(TextIds.emptyTitleFilterTwo);

        emptyView.setTitle(emptyText);
        setupRecycler();
    }

    public List getRecords() {
        return records;
    }

    public int getFilterType() {
        return filterType;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setRecords(List records) {
        // The new contents are copied into the held list only when both lists exist, so the held
        // list object is kept rather than swapped.
        if (records != null && this.records != null) {
            this.records.clear();
            this.records.addAll(records);
        }

        // The adapter gets the argument list, not the field. The empty check below reads the
        // field, so both stay in step only when the copy above ran.
        adapter.replaceItems(records);

        if (this.records.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    public void updateCounts(Map data) {
        // Count updates that arrive before onViewCreated has built the adapter are dropped.
        if (adapter == null)
            return;

        adapter.updateCounts(data);
    }

}
