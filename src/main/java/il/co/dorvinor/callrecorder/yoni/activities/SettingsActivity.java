/*
 * Builds the settings screen as a RecyclerView of switch rows and action rows. onCreate calls the
 * main component's inject before populateSettingsList, which reads settingsStore and consentState.
 * Taps and toggles find their row by position, then branch by comparing its label with label
 * strings kept in fields, so those fields and the list are always rebuilt together. The consent
 * screen opens for result under request code 1362, and its return rebuilds the list so the status
 * row shows the current consent.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import app.purchase.ConsentPreferences;
import app.consent.AdConsent;
import app.di.DrawableIds;
import app.di.StringIds;
import app.di.TextIds;
import app.di.ViewIds;
import app.di5.SubscriptionService;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import items.ActionItem;
import items.SwitchItem;
import logging.Logger;
import ui.adapter.SwitchListAdapter;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's settings.
 * <p>
 * Lists switches for recording incoming and outgoing calls and for detecting the caller, which are stored in the
 * {@link PreferenceStore}, and entries that open the privacy policy and the ad consent screens.
 */
public class SettingsActivity extends DrawerActivity {

    /**
     * Holds the three switch states under the keys in_call_record, out_call_record and
     * auto_detect_caller.
     */
    PreferenceStore settingsStore;
    ConsentPreferences consentState;
    /**
     * Rebuilt on each populateSettingsList call; the adapter callbacks index into it with the row
     * position they receive.
     */
    private List items;
    /**
     * The labels live in fields because the callbacks match rows by label equality. If two labels
     * were equal, the first matching branch would handle both rows.
     */
    private String inCallLabel;
    private String outCallLabel;
    private String autoDetectLabel;
    private String statusLabel;
    private String privacyPolicyLabel;
    private String consentLabel;

    @Override
    protected int getCurrentNavigationId() {
        return 4;
    }

    @Override
    protected void onActionModeStarted() {
    }

    @Override
    protected void onAllSelected() {
    }

    @Override
    protected void onSelectionReset() {
    }

    @Override
    protected List<Record> getRecords() {
        return null;
    }

    @Override
    protected void onSelectionEnded() {
    }

    @Override
    protected void reloadRecords() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used in openConsentActivity.
        if (requestCode == 1362) {
            // the consent may have changed, rebuild the list
            populateSettingsList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(StringIds.activity_settings);

        SubscriptionService.INSTANCE.getMainComponent().inject(this);

        toolbar.setTitle(TextIds.settings_title);

        populateSettingsList();
    }

    private void showOptInDialog() {
        AdConsent.requireInstance().requestConsent(this, true, null);
    }

    private void openConsentActivity() {
        Intent intent = new Intent(this, CollectConsentActivity.class);
        startActivityForResult(intent, 1362);
    }

    private void openPrivacyPolicy() {
        // If no installed app can open the policy URL, startActivity throws
        // ActivityNotFoundException. The catch turns that into a short toast.
        try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(getString(TextIds.privacy_policy_url)));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Logger.debug(e);

            Toast.makeText(this, getString(TextIds.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onRecordLongClick(Record rec, View view, int position) {
        return false;
    }

    private void populateSettingsList() {
        inCallLabel = getString(TextIds.incoming_calls);
        outCallLabel = getString(TextIds.outgoing_calls);
        autoDetectLabel = getString(TextIds.auto_detect_caller);
        privacyPolicyLabel = getString(TextIds.privacy_policy);
        // The status text includes Enabled or Disabled, so it changes with consent. Refreshing
        // this field along with the list keeps the label comparison in onItemSelected working.
        statusLabel = getString(TextIds.consent_status) + " - " + (consentState.isContactsConsent() ? "Enabled" : "Disabled");
        consentLabel = getString(TextIds.ad_consent);

        // Unset keys default to true, so each switch shows as on until it is first toggled.
        boolean outCallSettingsState = settingsStore.getBoolean("out_call_record", true);
        boolean inCallSettingsState = settingsStore.getBoolean("in_call_record", true);
        boolean autoDetectCallerState = settingsStore.getBoolean("auto_detect_caller", true);

        // Fills an anonymous ArrayList subclass with an instance initializer. This gives five
        // rows, or six when the ad consent row is added.
        items = new ArrayList<ActionItem>() {

            {
                add(new SwitchItem(inCallLabel, DrawableIds.ic_call_incoming, inCallSettingsState));
                add(new SwitchItem(outCallLabel, DrawableIds.ic_call_outgoing, outCallSettingsState));
                add(new SwitchItem(autoDetectLabel, DrawableIds.ic_call_incoming, autoDetectCallerState));
                add(new ActionItem(privacyPolicyLabel, DrawableIds.ic_privacy));
                add(new ActionItem(statusLabel, DrawableIds.ic_consent));

                // The condition uses the inherited preferenceStore, not settingsStore. The consent
                // row appears only when that store reports not eligible and AdConsent reports the
                // EEA.
                if (!SettingsActivity.this.preferenceStore.isEligible() && AdConsent.requireInstance().isEea()) {
                    add(new ActionItem(consentLabel, DrawableIds.ic_ads));
                }
            }
        };


        RecyclerView list = findViewById(ViewIds.settings_list);
        SwitchListAdapter adapter = new SwitchListAdapter(this, items, StringIds.settings_item,
                new SwitchListAdapter.SelectionListener() {
                    @Override
                    public void onItemSelected(final int position) {
                        if (items == null || items.isEmpty()) {
                            return;
                        }

                        // The cast holds for every row: the list is typed ArrayList<ActionItem>
                        // yet accepts SwitchItem, so SwitchItem is an ActionItem.
                        String label = ((ActionItem) items.get(position)).getLabel();

                        // Switch rows match none of these labels, so tapping them does nothing
                        // here.
                        if (label.equals(privacyPolicyLabel)) {
                            openPrivacyPolicy();
                        } else if (label.equals(consentLabel)) {
                            showOptInDialog();
                        } else if (label.equals(statusLabel)) {
                            openConsentActivity();
                        }
                    }

                    @Override
                    public void onItemToggled(int position, boolean isOn) {
                        if (items == null || items.isEmpty()) {
                            return;
                        }

                        String label = ((ActionItem) items.get(position)).getLabel();
                        String key;

                        // Maps the toggled row's label to its preference key. Action rows fall to
                        // the final branch and write nothing.
                        if (label.equals(inCallLabel)) {
                            key = "in_call_record";
                        } else if (label.equals(outCallLabel)) {
                            key = "out_call_record";
                        } else if (label.equals(autoDetectLabel)) {
                            key = "auto_detect_caller";
                        } else {
                            return;
                        }

                        try {
                            // A failed write is only printed to standard error. The user gets no
                            // message about it.
                            settingsStore.putBoolean(key, isOn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The item count never changes the RecyclerView's own size, so adapter updates do not
        // force it to be measured again.
        list.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);

        list.setAdapter(adapter);
    }
}
