package il.co.dorvinor.callrecorder.yoni.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jalvolin.bad_device.api.BadDeviceDialogApi;
import com.jalvolin.bad_device.di.BadDeviceComponent;

import app.callerid.CallerIdResolver;
import app.callerid.ContactsCollectionStarter;
import app.calls.sync.SyncManager;
import app.di.Eligibility;
import app.di5.SubscriptionService;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.fragments.CallsFragment;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;
import il.co.dorvinor.callrecorder.yoni.libraries.CallerIdLoader;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;
import il.co.dorvinor.callrecorder.yoni.libraries.SortRecords;
import storage.RecordStore;
import config.ThemeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Main screen: the recordings under date headings, one tab per filter (all, incoming, outgoing),
 * inside the drawer.
 */
public class MainActivity extends DrawerActivity implements CallsAdapterListener {

    /** Set by the records list just before it opens the player. */
    public static boolean fromRecordPlay = false;

    private static final int[] FILTERS = {SortRecords.FILTER_ALL_CALLS, SortRecords.FILTER_ONLY_INCOMING_CALLS, SortRecords.FILTER_ONLY_OUTPUT_CALLS};
    private static final int[] TITLES = {R.string.tab_all_calls, R.string.tab_incoming_calls, R.string.tab_outgoing_calls};

    RecordStore recordStore;
    AdsController adManager;
    SyncManager recorder;
    Eligibility navigator;
    CallerIdResolver callerIdResolver;
    ThemeConfig themeConfig;
    PreferenceStore preferences;
    ContactsCollectionStarter contactsCollectionStarter;

    private List<Record> records = new ArrayList<>();
    private ViewPager pager;
    private CallerIdLoader callerIdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionService.INSTANCE.getMainComponent().inject(this);
        records = recordStore.getAllRecords();

        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CallsFragment.newInstance(FILTERS[position]);
            }

            @Override
            public int getCount() {
                return FILTERS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        callerIdLoader = new CallerIdLoader(this, callerIdResolver, this::onNamesReceived);
        contactsCollectionStarter.start();

        // a phone known to record badly gets its warning; otherwise the speaker advice where the system limits recording
        BadDeviceDialogApi badDevice = BadDeviceComponent.get();
        if (!badDevice.dialogBadDev().showBadDevDialogIfPossible(this)) {
            badDevice.dialogSpeaker().showSpeakerDialogIfPossible(this);
        }
        adManager.showAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a call recorded meanwhile shows up on return
        reloadRecords();
        if (fromRecordPlay) {
            fromRecordPlay = false;
            adManager.showAd(this);
        }
    }

    /** The records of one filter, sorted newest first and labelled with their day. */
    public List<Record> getRecords(int filter) {
        return new SortRecords(records).sort(this, filter);
    }

    private List<CallsFragment> callsFragments() {
        List<CallsFragment> list = new ArrayList<>();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallsFragment && fragment.getView() != null) {
                list.add((CallsFragment) fragment);
            }
        }
        return list;
    }

    private CallsFragment currentFragment() {
        for (CallsFragment fragment : callsFragments()) {
            if (pager != null && fragment.getFilterType() == FILTERS[pager.getCurrentItem()]) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    protected int getCurrentNavigationId() {
        return 0;
    }

    @Override
    protected List<Record> getRecords() {
        CallsFragment fragment = currentFragment();
        return fragment != null ? fragment.getRecords() : null;
    }

    @Override
    protected void reloadRecords() {
        records = recordStore.getAllRecords();
        for (CallsFragment fragment : callsFragments()) {
            fragment.refreshRecordsList(getRecords(fragment.getFilterType()));
        }
        callerIdLoader.load(records);
    }

    /** The caller-ID names found for numbers that are not contacts go to the lists. */
    private void onNamesReceived(Map result) {
        for (CallsFragment fragment : callsFragments()) {
            fragment.setIdentifiedNumbers(result);
            fragment.refreshRecordsList();
        }
    }

    @Override
    protected void onSelectionReset() {
        for (CallsFragment fragment : callsFragments()) {
            fragment.clearSelections();
        }
    }

    @Override
    protected void onSelectionEnded() {
    }

    @Override
    protected void onAllSelected() {
        CallsFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.refreshRecordsList();
        }
    }

    @Override
    protected void onActionModeStarted() {
    }

    // row events from the records list

    @Override
    public boolean onRecordClicked(Record record, View v, int position) {
        // In selection mode a click toggles the row; otherwise the row opens its number's profile
        // (the row's play button plays it).
        if (handleRecordClick(record)) {
            return true;
        }
        ContactProfileActivity.start(this, record.getPhoneNumber(), position);
        return false;
    }

    @Override
    public void onRowSelected(Record record, boolean isSelected) {
        onRecordSelected(record, isSelected);
    }

    @Override
    public void onPlayClicked(Record record) {
        fromRecordPlay = true;
        playRecord(record);
    }

    @Override
    public void onShareClicked(Record record) {
        shareRecord(record);
    }

    @Override
    public void removeRecord(int position, boolean confirmed) {
        removeRecords(Collections.singletonList(position), confirmed);
    }

    /** The records the selection's delete dialog confirmed. */
    @Override
    public void updateRecords(List<Record> records, boolean selected) {
        recordStore.updateRecords(records, selected);
    }

    @Override
    public void removeRecords(List<Integer> position, boolean confirmed) {
        recordStore.deleteRecords(position, confirmed);
        reloadRecords();
    }
}
