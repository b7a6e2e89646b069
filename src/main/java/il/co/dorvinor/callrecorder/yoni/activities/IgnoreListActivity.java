/*
 * Shows and edits a list of phone numbers kept in a WhitelistDatabase, displayed as contacts
 * resolved through ContactLookup. LoadIgnoredItemsTask loads the list off the UI thread when the
 * screen is created and after each pick, then builds or refreshes the adapter and switches between
 * the loading, empty and scrolling views. The add menu item opens a contact picker with request
 * code 1000, and onActivityResult stores every phone number of the picked contacts before
 * reloading. Tapping a row removes that number from the store and from the shown list at once,
 * without a reload.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.picture.ContactPictureType;

import analytics.Analytics;
import app.notify.WhitelistDatabase;
import contacts.PickedContact;
import contacts.SortOrder;
import ui.adapter.ImageListAdapter;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.libraries.ContactLookup;
import il.co.dorvinor.callrecorder.yoni.views.EmptyFillerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IgnoreListActivity extends DrawerActivity implements ImageListAdapter.OnItemClickListener {

    private WhitelistDatabase ignoreStore;
    private ContactLookup ignoreRepository;

    private RecyclerView recyclerView;
    private ImageListAdapter adapter;
    private EmptyFillerView emptyView;
    private RelativeLayout loadingLayout;
    private NestedScrollView scrollView;
    private ExpandableRelativeLayout expandableLayout;

    /**
     * Replaced as a whole rather than changed in place: the background load assigns a new list,
     * and onItemClick swaps in an edited copy.
     */
    private List<ContactLookup.ContactInfo> ignoredItems = new ArrayList<>();

    @Override
    protected int getCurrentNavigationId() {
        return 1;
    }

    /**
     * The selection and action-mode callbacks required by the parent class do nothing on this
     * screen.
     */
    @Override
    protected void onSelectionReset() {

    }

    @Override
    protected void onAllSelected() {

    }

    @Override
    protected void onSelectionEnded() {

    }

    @Override
    protected void onActionModeStarted() {

    }

    @Override
    protected List<Record> getRecords() {
        return null;
    }

    @Override
    protected void onActivityResult(int inRequestCode, int inResultCode, Intent data) {
        // Request code 1000 matches launchContactPicker; any other result is passed to the parent
        // class.
        if (inRequestCode == 1000 && inResultCode == Activity.RESULT_OK
                && data != null && (data.hasExtra("RESULT_GROUP_DATA") || data.hasExtra("RESULT_CONTACT_DATA"))) {

            // Only the contact extra is read, so a result carrying only group data ends at the
            // null check below.
            List<PickedContact> contacts = (List<PickedContact>) data.getSerializableExtra("RESULT_CONTACT_DATA");

            if (contacts == null || contacts.size() == 0) {
                return;
            }

            for (PickedContact contact : contacts) {
                Map<String, String> contactDataMap = contact.getPhoneNumbers();
                // Only the map values are stored and the keys are unused. A failure on one number
                // is printed and the remaining numbers are still stored.
                for (Map.Entry<String, String> entry : contactDataMap.entrySet()) {
                    try {
                        ignoreStore.updateContact(entry.getValue(), 1);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            Analytics.getInstance().logIgnoreListUpdated();

            // Reloads from the store so the newly added numbers appear.
            new LoadIgnoredItemsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            super.onActivityResult(inRequestCode, inResultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);

        ignoreStore = new WhitelistDatabase(this);
        ignoreRepository = new ContactLookup(this);

        recyclerView = (RecyclerView) findViewById(R.id.ignoreList);
        emptyView = (EmptyFillerView) findViewById(R.id.emptyIgnoreListView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        expandableLayout = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout);
        // Starts collapsed and is expanded by expandListDelayed only after a load finds items.
        expandableLayout.collapse();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling so the outer NestedScrollView handles
        // scrolling.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        toolbar.setTitle(R.string.ignore_list);

        new LoadIgnoredItemsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_ignore, menu);

        MenuItem addMenu = menu.findItem(R.id.addMenu);
        addMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                launchContactPicker();
                // Returning false lets the normal menu-item handling run after the picker is
                // started.
                return false;
            }
        });

        return true;
    }

    @Override
    public void onItemClick(ContactLookup.ContactInfo item) {
        try {
            // A failed store removal is only printed; the row is still dropped from the screen
            // below.
            ignoreStore.removeContact(item.getNumber());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Edits a copy and then swaps it in, so the list held by the adapter is replaced rather
        // than changed in place.
        List<ContactLookup.ContactInfo> itemsList = new ArrayList<>(ignoredItems);
        itemsList.remove(item);

        ignoredItems = itemsList;
        adapter.setItems(ignoredItems);
        adapter.notifyDataSetChanged();

        // Removing the last row shows the empty view and folds the list away.
        if (ignoredItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            expandableLayout.collapse();
        }
    }

    @Override
    public boolean onRecordClick(Record record, View view, int i) {
        return false;
    }

    @Override
    protected void reloadRecords() {

    }


    private void expandList() {
        expandableLayout.expand();
    }

    private void setupAdapter() {

        // The adapter receives the current list and this activity as its row-click listener.
        adapter = new ImageListAdapter(this, ignoredItems, this);
        recyclerView.setAdapter(adapter);

        if (ignoredItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            expandListDelayed();
        }
    }

    private void expandListDelayed() {
        final IgnoreListActivity activity = this;
        // A Handler built without arguments uses the calling thread's Looper. Because this is
        // called from the UI thread, the expansion runs there 1500 ms later.
        new Handler().postDelayed(activity::expandList, 1500);
    }

    private void launchContactPicker() {

        // Asks for round contact badges, shows check-all, passes 0 as the selection limit, lists
        // only contacts that have a phone, and hides the group tab.
        Intent intent = new Intent(this, ContactPickerActivity.class)
                .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                .putExtra("EXTRA_SELECT_CONTACTS_LIMIT", 0)
                .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true)
                .putExtra("EXTRA_WITH_GROUP_TAB", false)
                .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", 2)
                .putExtra("EXTRA_CONTACT_SORT_ORDER", SortOrder.AUTOMATIC.name());

        startActivityForResult(intent, 1000);
    }

    private void loadIgnoredItems() {
        // If either call throws, ignoredItems keeps its previous list.
        try {
            List<String> ignoredIds = ignoreStore.getContacts();
            ignoredItems = ignoreRepository.findContacts(ignoredIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class LoadIgnoredItemsTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference activityRef;

        LoadIgnoredItemsTask(Activity inActivity) {
            activityRef =new WeakReference(inActivity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows only the loading layout while the store is read.
            loadingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a pool thread and sets ignoredItems, which onPostExecute then reads on the
            // UI thread.
            loadIgnoredItems();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Activity activity = (Activity) activityRef.get();
            // If the activity has been collected or is finishing, the views are left as they are
            // and stay in the loading state.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            loadingLayout.setVisibility(View.GONE);

            // The first load creates the adapter; later loads hand the new list to the existing
            // adapter.
            if (adapter == null) {
                setupAdapter();
            } else {
                adapter.setItems(ignoredItems);
            }

            if (ignoredItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                expandableLayout.collapse();
            } else {
                emptyView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                expandListDelayed();
            }
        }

    }
}
