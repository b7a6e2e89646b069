/*
 * Shows one filtered list of call records in a RecyclerView with sticky headers, plus an
 * empty-state view when the list is empty. The filter code travels in the arguments bundle built
 * by newInstance. onCreate uses it to fetch the list from the host MainActivity. onViewCreated
 * then builds the adapter around that same list object, so the fragment and the adapter start out
 * sharing it. The host must implement CallsAdapterListener, because onAttach casts the context to
 * it and hands it to the adapter for row events.
 */
package il.co.dorvinor.callrecorder.yoni.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.adapter.CallsAdapter;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.views.EmptyFillerView;

import java.util.List;
import java.util.Map;

public class CallsFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the filter code and onCreate reads it back.
     */
    private static final String FILTER_TYPE_KEY = "FILTER_TYPE_KEY";

    private CallsAdapterListener callsAdapterListener;
    /**
     * Fetched from MainActivity for filterType; refreshRecordsList rewrites its contents in place
     * rather than replacing the reference.
     */
    @Nullable
    private List<Record> records;
    private Context context;
    private View rootView;
    private RecyclerView rvRecords;
    private CallsAdapter recordsAdapter;
    private int filterType;
    private EmptyFillerView efvRecords;

    /**
     * Passes the filter through arguments so the fragment system can recreate the fragment with
     * the same filter; newInstance(2), for example, gets the outgoing-calls empty title in
     * onViewCreated.
     */
    public static CallsFragment newInstance(int filter) {
        Bundle bundle = new Bundle();
        bundle.putInt(FILTER_TYPE_KEY, filter);
        CallsFragment callsFragment = new CallsFragment();
        callsFragment.setArguments(bundle);
        return callsFragment;
    }

    /**
     * Expects records and the adapter to exist, so call only after onCreate and onViewCreated.
     */
    public void clearSelections() {
        for (Record record : records) {
            record.setSelected(false);
        }
        recordsAdapter.clearSelection();
    }

    @Nullable
    public List<Record> getRecords() {
        return records;
    }

    public int getFilterType() {
        return filterType;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host does not implement CallsAdapterListener;
        // setupRecyclerView passes this listener to the adapter.
        this.callsAdapterListener = (CallsAdapterListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance, which sets the arguments this line reads.
        filterType = getArguments().getInt(FILTER_TYPE_KEY);

        MainActivity mainActivity = (MainActivity) getActivity();
        // Records come from the host activity once; if it is not a MainActivity the cast throws,
        // and if there is no activity records stays null.
        if (records == null && mainActivity != null) {
            records =
                    mainActivity.getRecords(filterType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calls_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        rvRecords = rootView.findViewById(R.id.rv_calls);
        efvRecords = rootView.findViewById(R.id.efv_records);
        // Default title for any filter code other than 0 or 2.
        String title = getString(R.string.no_calls_title);
        // filter 0 lists incoming calls, filter 2 outgoing calls
        if (filterType == 0) {
            title = getString(R.string.no_incoming_calls_title);
        } else if (filterType == 2) {
            title = getString(R.string.no_outgoing_calls_title);
        }
        efvRecords.setTitle(title);
        setupRecyclerView();
    }

    /**
     * Redraws every row from the adapter's current data without replacing any list, for example
     * after selection flags on existing records change.
     */
    public void refreshRecordsList() {
        recordsAdapter.notifyDataSetChanged();
    }

    public void refreshRecordsList(List<Record> records) {
        // Copies into the existing list instead of swapping references, so anything holding that
        // object sees the new contents; a null argument leaves the current contents as they were.
        if (records != null && this.records != null) {
            this.records.clear();
            this.records.addAll(records);
        }
        recordsAdapter.setList(records);

        // Throws if this.records was never loaded, even when the given records is non-null.
        if (this.records.size() == 0) {
            efvRecords.setVisibility(View.VISIBLE);
        } else {
            efvRecords.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        recordsAdapter = new CallsAdapter(context,
                records, callsAdapterListener);
        rvRecords.setAdapter(recordsAdapter);
        rvRecords.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself.
        rvRecords.setHasFixedSize(true);

        // The decoration takes the adapter itself, so CallsAdapter supplies both the rows and the
        // sticky header views.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(recordsAdapter);
        rvRecords.addItemDecoration(headersDecoration);

        // Only shows the empty view here; a null list leaves the visibility set by the layout, and
        // refreshRecordsList does any later hiding.
        if (records != null && records.size() == 0) {
            efvRecords.setVisibility(View.VISIBLE);
        }
    }

    public void setIdentifiedNumbers(Map<String, Person> identifiedNumbers) {
        // Returns quietly when called before onViewCreated has built the adapter, so those numbers
        // are dropped rather than kept for later.
        if (recordsAdapter == null) {
            return;
        }
        recordsAdapter.setIdentifiedNumbers(identifiedNumbers);
    }
}
