/*
 * Base fragment for a filtered list. Subclasses build the view with createContentView and
 * implement applyFilter and clearSearch. Each change or submission of the search text is
 * lowercased, split on spaces into terms and stored, and then applyFilter is called. The terms
 * survive in saved state and are applied again in onResume. The fragment is registered with the
 * default EventBus only between onResume and onPause.
 */
package ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment with a list that is filtered by the query of a {@link SearchView}.
 */
public abstract class SearchFragment extends Fragment
        implements SearchView.OnQueryTextListener {

    /**
     * Progress and error views are optional in the layout, so they are null-checked. The list and
     * empty views are used without a check.
     */
    private View progressView;
    private View emptyView;
    private View errorView;
    /**
     * Last split search terms. They stay null until text is entered or restored, and are written
     * to the saved state bundle.
     */
    private String[] queryTerms;
    private RecyclerView recyclerView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState, or restored terms are lost.
            queryTerms = (String[]) savedInstanceState.getSerializable("mQueryStrings");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Expects the menu to already hold an item with ViewIds.searchMenuItem whose action view
        // is a SearchView. Otherwise this line throws.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(ViewIds.searchMenuItem));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.clearMenuItem) {
            clearSearch();
            return true;
        }
        // Returning false for other items leaves them to the host or to other fragments.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume so events are received only while resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Applies terms again that were restored in onCreate or kept from before the pause. A null
        // or zero-length array is skipped.
        if (queryTerms != null && queryTerms.length > 0) {
            applyFilter(queryTerms);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mQueryStrings", queryTerms);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return filterQuery(query);
    }

    protected abstract void clearSearch();

    protected final View createContentView(LayoutInflater inflater, int layoutId,
            RecyclerView.Adapter adapter, List adapterData) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        rootView = inflater.inflate(layoutId, null);
        // The layout must contain android.R.id.list and android.R.id.empty, because
        // updateVisibility uses both without a null check.
        recyclerView = rootView.findViewById(android.R.id.list);
        progressView = rootView.findViewById(ViewIds.progressViewId);
        errorView = rootView.findViewById(ViewIds.errorViewId);
        emptyView = rootView.findViewById(android.R.id.empty);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Sets the initial visibility from the data already present before the view is returned.
        updateVisibility(adapterData);
        return rootView;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return filterQuery(query);
    }

    private boolean filterQuery(String query) {
        // Splitting on a single space keeps empty terms, so applyFilter must accept blank strings.
        // "Red  Car" gives ["red", "", "car"], and an empty query gives one empty term.
        queryTerms = query.toLowerCase(Locale.getDefault()).split(" ");
        applyFilter(queryTerms);
        // Returning true marks the query as handled here.
        return true;
    }

    protected abstract void applyFilter(String[] terms);

    /**
     * Null data counts as empty. The progress and error views are hidden, while the empty view is
     * the opposite of the list.
     */
    protected void updateVisibility(List adapterData) {
        final boolean isEmpty = adapterData == null || adapterData.isEmpty();
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across activity recreation, so queryTerms persists even
        // without the bundle.
        setRetainInstance(true);
    }
}
