/*
 * Shows one phone number's call recordings under a collapsing header with the contact's name and
 * photo. onCreate reads the number from the intent and closes with a toast when it is missing.
 * Otherwise it reuses the ThumbnailCache entry for that number, or builds a new one through
 * loadProfile, and binds the views to it. That entry's item list is shared: the adapter displays
 * it, getRecords hands it to the base class's selection logic, and reloadRecords replaces it. App
 * bar scrolling drives fades of the header, back buttons and title, and sets the toolbar's
 * visibility.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di5.SubscriptionService;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import callrecorder.injectors.RecordSelectionActivity;

import il.co.dorvinor.callrecorder.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.libraries.ContactLookup;
import il.co.dorvinor.callrecorder.yoni.libraries.ContactLookup.ContactInfo;
import il.co.dorvinor.callrecorder.yoni.libraries.RateUsHelper;
import il.co.dorvinor.callrecorder.yoni.libraries.RecordGrouper;
import il.co.dorvinor.callrecorder.yoni.libraries.ThumbnailCache;
import il.co.dorvinor.callrecorder.yoni.libraries.ThumbnailCache.CacheEntry;

import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import storage.RecordStore;

import ui.adapter.RecordsAdapter2;

import utils.DisplayUtils;

public class ContactProfileActivity extends RecordSelectionActivity {
    /**
     * Intent extra key written by start and read back in onCreate.
     */
    private static final String PHONENUMBER = "PHONENUMBER";
    private RecyclerView recordsRecycler;
    private String phoneNumber;
    private ContactLookup contactInfoProvider;
    private ImageView photoView;
    private TextView nameView, nameTitleView, subtitleView;
    private View topButton, bottomButton;
    private RecordsAdapter2 adapter;
    /**
     * Each flag records the current fade state of its views, so a fade starts only when the
     * collapse fraction crosses a threshold, not on every offset callback.
     */
    private boolean nameVisible = false, layoutVisible = true, buttonVisible = true;
    private LinearLayout headerLayout;
    private AppBarLayout appBar;

    private RecordGrouper recordLoader;

    boolean toolbarVisible = false;

    /**
     * -1 means the app bar's total scroll range has not been read yet; the first offset callback
     * fills it in.
     */
    int scrollRange = -1;

    private CacheEntry profileData;
    private Toolbar toolbar;

    @Inject
    RecordStore recordStore;

    @Override
    protected void reloadRecords() {
        // The cache entry is updated first so that getRecords and the adapter see the same new
        // list.
        profileData.setItems(loadRecords());
        adapter.replaceItems(profileData.getItems());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity__);
        // Injection has to happen before recordStore is first used in the cache check below.
        SubscriptionService.INSTANCE.getMainComponent().inject(this);
        Bundle extras = getIntent().getExtras();
        try {
            // A missing extras bundle throws here and is caught, leaving phoneNumber null for the
            // check below.
            phoneNumber = (String) extras.get(PHONENUMBER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (phoneNumber == null) {
            Toast.makeText(this, R.string.there_was_a_problem_opening_profile, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        recordsRecycler = (RecyclerView) findViewById(R.id.activity__recordsList);
        toolbar = (Toolbar) findViewById(R.id.activity__ContactProfileActivity__Toolbar);

        headerLayout = findViewById(R.id.activity__ContactProfileActivity_headerLayout);
        appBar = findViewById(R.id.activity__ContactProfileActivity__appbar);
        nameView = (TextView) findViewById(R.id.activity__ContactProfileActivity__nameView);
        nameTitleView = (TextView) findViewById(R.id.activity__ContactProfileActivity__nameTitleView);
        subtitleView = (TextView) findViewById(R.id.activity__ContactProfileActivity__subtitleView);
        photoView = findViewById(R.id.activity__ContactProfileActivity__photo);
        topButton = findViewById(R.id.activity__ContactProfileActivity__topBackButton);
        bottomButton = findViewById(R.id.activity__ContactProfileActivity__bottomBackButton);

        contactInfoProvider = new ContactLookup(getBaseContext());
        profileData = ThumbnailCache.getEntry(phoneNumber);
        // && binds tighter than ||, so the profile is rebuilt when no entry is cached, or when a
        // cached entry has items and its getWidth() differs from the store's record count for this
        // number; for example, a width of 5 against a count of 6 forces a reload.
        if (profileData == null || profileData.getItems() != null && profileData.getWidth() != recordStore.getRecordCount(phoneNumber)) {
            loadProfile();
        }
        setupViews();
        setupToolbar();
    }

    private void setupViews() {
        topButton.setOnClickListener(this::onBackClicked);
        bottomButton.setOnClickListener(this::onBackClicked);

        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        String number = DisplayUtils.getDisplayName(phoneNumber, this);
        // With a non-null key, the key fills both name views and the formatted number becomes the
        // subtitle; otherwise the number fills both name views and the subtitle is cleared.
        if (profileData.getKey() != null) {
            subtitleView.setText(number);
            nameView.setText(profileData.getKey());
            nameTitleView.setText(profileData.getKey());
        } else {
            nameView.setText(number);
            nameTitleView.setText(number);
            subtitleView.setText("");
        }

        if (profileData.getThumbnail() != null) {
            photoView.setImageBitmap(profileData.getThumbnail());
        } else {
            photoView.setImageResource(R.drawable.ic_account_default_light);
        }
        adapter = new RecordsAdapter2(this, profileData.getItems(), this);
        recordsRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordsRecycler.setNestedScrollingEnabled(false);
        recordsRecycler.setAdapter(adapter);
    }

    private List<Record> loadRecords() {
        try {
            // Each call builds a new RecordGrouper from the store's records for this number and
            // keeps it in recordLoader before filtering.
            recordLoader = new RecordGrouper(recordStore.getRecordsByNumber(phoneNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return recordLoader.getFilteredRecords(this, 1);
    }


    protected void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.activity__ContactProfileActivity__Toolbar));
        // Clears the title so that only the layout's own name views show the contact.
        getSupportActionBar().setTitle("");

    }

    /**
     * Loads the contact's info, if it exists, then the records and their details, and
     * puts the CacheEntry into the cache.
     */
    private void loadProfile() {
        Bitmap photo = null;
        String name = null;
        ContactInfo contactInfo = null;

        try {
            // A failed lookup is only printed, leaving photo and name null, so the entry carries
            // no name and the views fall back to the number.
            contactInfo = contactInfoProvider.findContact(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contactInfo != null) {
            photo = contactInfo.getPhoto();
            name = contactInfo.getName();
        }

        int total = 0, incoming = 0, outgoing = 0;

        List<Record> records = loadRecords();
        for (Record record : records) {
            // A positive getOutput() counts as outgoing and anything else as incoming; for outputs
            // 1, 0, 0 the result is a total of 3, with 2 incoming and 1 outgoing.
            if (record.getOutput() > 0) {
                outgoing++;
            } else {
                incoming++;
            }
            total++;

        }

        profileData = new CacheEntry(name, photo, total, incoming, outgoing, records);

        // Storing the entry lets a later visit for the same number skip this lookup, as long as
        // the check in onCreate still passes.
        ThumbnailCache.putEntry(phoneNumber, profileData);
    }

    private void updateButtonVisibility(float percent) {
        // Hides the top back button once the header is at least half collapsed, and shows it again
        // below that point.
        if (percent >= .5f) {
            if (buttonVisible) {
                fadeView(topButton, 200, View.INVISIBLE);
                buttonVisible = false;
            }
        } else {
            if (!buttonVisible) {
                fadeView(topButton, 200, View.VISIBLE);
                buttonVisible = true;
            }
        }
    }

    private void updateLayoutVisibility(float percent) {
        // The header content fades out from 30 percent collapse, earlier than the top button.
        if (percent >= .3f) {
            if (layoutVisible) {
                fadeView(headerLayout, 200, View.INVISIBLE);
                layoutVisible = false;
            }
        } else {
            if (!layoutVisible) {
                fadeView(headerLayout, 200, View.VISIBLE);
                layoutVisible = true;
            }
        }
    }

    private void updateNameVisibility(float percent) {
        // From 85 percent collapse, the title name and the bottom back button fade in together;
        // below that, they fade out together.
        if (percent >= .85f) {
            if (!nameVisible) {
                fadeView(nameTitleView, 200, View.VISIBLE);
                fadeView(bottomButton, 200, View.VISIBLE);
                nameVisible = true;
            }
        } else {
            if (nameVisible) {
                fadeView(nameTitleView, 200, View.INVISIBLE);
                fadeView(bottomButton, 200, View.INVISIBLE);
                nameVisible = false;
            }
        }
    }

    /**
     * onBackClicked finishes the activity when the back button is clicked
     *
     * @param view the callback view
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fraction of the header collapsed: with a total range of 400 and an offset of -200 it is
        // 0.5, which hides the header layout and the top button, while the title stays hidden
        // because 0.5 is below 0.85.
        float percent = (float) Math.abs(verticalOffset) / totalScrollRange;
        updateLayoutVisibility(percent);
        updateButtonVisibility(percent);
        updateNameVisibility(percent);
        // The toolbar is shown only once the collapsing header leaves less room than its height
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // With a scroll range of 400 and a toolbar 56 high, an offset of -350 leaves 50, so the
        // toolbar shows; at -300 the 100 left hides it again.
        if (scrollRange + verticalOffset < toolbar.getHeight()) {
            toolbarVisible = true;
        } else if (toolbarVisible) {
            toolbarVisible = false;
        }

        if (toolbarVisible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    private void reloadAfterPermission() {
        // Used as the follow-up after request 41 in onActivityResult.
        ProfileActions.onPermissionResult(this);
    }

    /**
     * Starts the profile for a result with request code 39, passing the number under PHONENUMBER
     * and the position under its own extra key.
     */
    public static void start(Activity activity, String phoneNumber, int position) {
        Intent intent = new Intent(activity, ContactProfileActivity.class);
        intent.putExtra(PHONENUMBER, phoneNumber);
        intent.putExtra("POSITION_INDEX_EXTRA", position);
        activity.startActivityForResult(intent, 39);
    }

    /**
     * Only the drawn alpha is animated; setFillAfter holds the end value after the animation,
     * while the view's visibility property is left unchanged.
     */
    public static void fadeView(View element, long duration, int visibility) {
        AlphaAnimation animation;
        if (visibility == View.VISIBLE) {
            animation = new AlphaAnimation(0, 1); //fade in
        } else {
            animation = new AlphaAnimation(1, 0); //fade out
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);
        element.startAnimation(animation);
    }

    @Override
    public boolean onRecordClick(Record record, View view, int index) {
        // When the base class's handleRecordClick consumes the click, true is returned without
        // playing; otherwise the record plays and false is returned.
        if (handleRecordClick(record)) {
            return true;
        }
        playRecord(record);
        return false;
    }

    @Override
    public void updateRecords(List<Record> list, boolean selected) {
        try {
            // Failures while updating records are logged and not rethrown.
            recordStore.updateRecords(list, selected);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    protected List getRecords() {
        return profileData.getItems();
    }

    @Override
    protected void onActionModeStarted() {
        View v = findViewById(R.id.linearLayout);
        Snackbar.make(v, R.string.click_record_to_play_it, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onSelectionEnded() {
    }

    @Override
    protected void onAllSelected() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSelectionReset() {
        // Clears the selected flag on each record in the shared item list, then refreshes the
        // adapter.
        for (Record record : (List<Record>) profileData.getItems()) {
            record.setSelected(false);
        }
        adapter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 40 only offers the rate-us prompt. For 41, when the helper returns false the
        // reload runs at once; otherwise the reload is handed to the helper as its callback.
        if (requestCode == 40) {
            RateUsHelper.maybeShowRateUs(this, false, false, null);
        } else if (requestCode == 41) {
            if (!RateUsHelper.maybeShowRateUs(this, false, false, this::reloadAfterPermission)) {
                reloadAfterPermission();
            }
        }
    }


}
