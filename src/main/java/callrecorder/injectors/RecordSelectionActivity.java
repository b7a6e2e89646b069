/*
 * Manages multi-selection of recordings through a support action mode. onRecordSelected, or a
 * click while the mode is active, toggles a record and stores it in selectedRecords by id together
 * with its new selected flag. The mode title shows how many flags are true, and reaching zero ends
 * the mode. The delete item opens a confirmation dialog whose confirm path passes the flagged
 * records to updateRecords and reloads the list. Ending the mode empties the map and later asks
 * the subclass to reset its selection view.
 */
package callrecorder.injectors;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Pair;

import app.calls.sync.SyncManager;
import app.di.StyleIds;
import app.di.TextIds;
import app.di.ViewIds;

import dialogs.DialogTexts;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.BaseRecordActivity;

import app.di5.SubscriptionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Controls recordings selecting.
 */
public abstract class RecordSelectionActivity extends BaseRecordActivity {

    /**
     * Set when the mode starts and reset to null in onDestroyActionMode. handleRecordClick and
     * onRecordSelected use it to tell selection mode apart from normal clicks.
     */
    protected ActionMode actionMode;
    /**
     * Tells toggleSelectAll what the next press does: true selects every record and false clears
     * them. It flips after each press and is reset to true whenever a new mode starts.
     */
    protected boolean allSelected = true;
    protected SyncManager cloudSettings;

    /**
     * Keyed by record id. The Boolean is the record's state after its last toggle, so a deselected
     * record can stay in the map with false. Only entries flagged true count toward the title and
     * toward deletion.
     */
    protected Map<Integer, Pair<Record,Boolean>> selectedRecords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionService.INSTANCE.getMainComponent().inject(this);
        selectedRecords = new HashMap<>();
    }


    /**
     * Collects the records flagged true, empties the map, deletes those records if any, then
     * reloads the list even when nothing was deleted.
     */
    private void processSelection(boolean recordsSelected) {
        if (selectedRecords == null) return;

        List<Record> records = new ArrayList<>();
        for (Iterator<Map.Entry<Integer, Pair<Record, Boolean>>> it = selectedRecords.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Pair<Record, Boolean>> entry = it.next();
            if (entry.getValue().second) {
                try {
                    records.add(entry.getValue().first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every entry is removed during the loop, whether flagged or not, and the iterator's
            // own remove avoids a ConcurrentModificationException.
            it.remove();
        }
        if (records.size() > 0) {
            updateRecords(records, recordsSelected);
        }
        selectedRecords.clear();
        try {
            // The list is reloaded even when no record was flagged, and any exception here is only
            // printed.
            reloadRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Listener that handles confirmed deletion request.
     * <p>
     *     Performs an actual delete operation over selected records and finished an action mode.
     * </p>
     */
    private void onDeleteConfirmed(final List<Integer> deleteFromCloudStorageList, final ActionMode mode, final DialogInterface dialog, final int which) {
        // The list holds 0 only while the single cloud-storage choice is ticked, so the flag is
        // true just in that case. With the plain-message dialog the list stays empty and the flag
        // is false.
        boolean recordsSelected = deleteFromCloudStorageList.size() > 0;
        processSelection(recordsSelected);
        mode.finish();
    }

    /**
     * Listener that handles canceling of deletion request
     *
     * <p>
     *     Cancels current dialog showing.
     * </p>
     */
    private static void onDeleteCancelled(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    /**
     * Listener that tracks the checked state of the "delete from cloud storage" option.
     */
    private static void onItemCheckChanged(List<Integer> deleteFromCloudStorageList, final DialogInterface dialog, final int which, final boolean isChecked) {
        if (isChecked) {
            deleteFromCloudStorageList.add(which);
        } else {
            if (deleteFromCloudStorageList.contains(which)) {
                // Integer.valueOf selects the remove(Object) overload. With the plain int which, a
                // value of 0 would be taken as a list position instead of an element.
                deleteFromCloudStorageList.remove(Integer.valueOf(which));
            }
        }
    }

    protected abstract void onSelectionReset();

    protected abstract void onSelectionEnded();

    protected abstract List<Record> getRecords();

    /**
     * Returns true when the click was consumed by toggling selection because the mode is active.
     * It returns false when no mode is active.
     */
    protected boolean handleRecordClick(Record record) {
        if (isActionModeActive()) {
            toggleRecordSelection(record);
            return true;
        }

        return false;
    }

    protected abstract void reloadRecords();

    protected void toggleSelectAll() {
        List<Record> records = getRecords();
        if (records == null) return;

        for (Record record : records) {
            record.setSelected(allSelected);
            if (allSelected)
                selectedRecords.put(record.getId(), new Pair<>(record, true));
        }
        if (!allSelected) {
            selectedRecords.clear();
            onSelectionReset();
        } else
            onAllSelected();
        // Worked example: with 5 listed records and allSelected true, each record is marked and
        // stored with true, the title ends in the map size (5 if the map held nothing else), and
        // allSelected becomes false. The next press unmarks them, clears the map, shows 0 and sets
        // allSelected back to true.
        if (actionMode != null) actionMode.setTitle(getString(TextIds.selected) + " " + (allSelected ? selectedRecords.size() : 0));
        allSelected = !allSelected;
    }

    protected abstract void onAllSelected();

    protected void startActionMode(boolean updateTitle) {
        actionMode = startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(StyleIds.recordSelection, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                int id = item.getItemId();
                if (id == ViewIds.delete) {
                    showDeleteDialog(mode);
                    return true;
                } else if (id == ViewIds.selectAll) {
                    toggleSelectAll();
                    return true;
                }

                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clearing the field makes isActionModeActive false, so the next onRecordSelected
                // starts a fresh mode.
                actionMode = null;
                onSelectionEnded();
                selectedRecords.clear();
                // onSelectionReset runs about 150 ms later through a Handler bound to the current
                // thread's looper, by which time the map is already empty.
                new Handler().postDelayed(this::resetSelection, 150);
            }

            private void resetSelection() {
                RecordSelectionActivity.this.onSelectionReset();
            }
        });
        // A new mode always starts in the select-all direction, whatever state the previous mode
        // left behind.
        allSelected = true;
        onActionModeStarted();
        // onRecordSelected passes false because toggleRecordSelection sets the title with the real
        // count right afterwards.
        if (updateTitle) actionMode.setTitle(getString(TextIds.selected) + " 0");
    }

    protected void showDeleteDialog(final ActionMode mode) {
        boolean anySelected = false;
        for (Iterator<Map.Entry<Integer, Pair<Record, Boolean>>> it = selectedRecords.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Pair<Record, Boolean>> entry = it.next();
            if (entry.getValue().second) {
                anySelected = true;
                break;
            }
        }
        // No dialog opens unless at least one entry is flagged true; entries left at false after
        // deselection do not count.
        if (!anySelected) return;

        final CharSequence[] items = {"Delete from cloud storage"};
        // Collects the checked indexes of the single multi-choice item, so it is either empty or
        // holds 0.
        final List<Integer> deleteFromCloudStorageList = new ArrayList<>();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(DialogTexts.deleteTitle));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(DialogTexts.confirm),
                (dialog, which) -> onDeleteConfirmed(deleteFromCloudStorageList, mode, dialog, which)
        );
        builder.setNegativeButton(getString(DialogTexts.cancel), RecordSelectionActivity::onDeleteCancelled);

        // The cloud choice is offered only when sync mode is non-zero, sync is enabled and at
        // least one flagged record has uploaded set. Otherwise the dialog shows a plain message.
        boolean isSyncEnabled = cloudSettings.getSyncMode() != 0 && cloudSettings.isSyncEnabled();
        boolean hasLoggedinRecords = false;
        for (Pair pair : selectedRecords.values()) {
            if ((boolean)pair.second && ((Record) pair.first).uploaded) {
                hasLoggedinRecords = true;
                break;
            }
        }
        if (isSyncEnabled && hasLoggedinRecords) {
            builder.setMultiChoiceItems(items, null, (dialog, which, isChecked) -> onItemCheckChanged(deleteFromCloudStorageList, dialog, which, isChecked));
        } else {
            builder.setMessage(getString(DialogTexts.deleteMessage));
        }

        final Dialog dialog = builder.create();
        // show confirmation dialog
        try {
            // A failing show is printed and swallowed, leaving the action mode open with the
            // selection unchanged.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected abstract void onActionModeStarted();

    protected void toggleRecordSelection(Record record) {
        // The stored flag is computed before the record is flipped, so it equals the record's new
        // state; for example, an unselected record is stored with true.
        selectedRecords.put(record.getId(), new Pair<>(record, !record.isSelected()));

        // flip the record's selection state
        record.setSelected(!record.isSelected());

        int selectedCount = 0;
        for (Pair<Record, Boolean> pair : selectedRecords.values()) {
            if (pair.second) selectedCount++;
        }
        // Deselecting the last flagged record ends the mode, whose onDestroyActionMode then clears
        // the map. Otherwise the title shows the flagged count.
        if (selectedCount == 0) actionMode.finish();
        else actionMode.setTitle(getString(TextIds.selected) + " " + selectedCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing the mode here runs onDestroyActionMode, so pausing the screen discards the
        // current selection.
        if (actionMode != null) actionMode.finish();
    }

    @Override
    public void onRecordSelected(Record record, boolean isChanged) {
        // The mode starts without a title here, and the toggle then sets the title to the flagged
        // count.
        if (actionMode == null) startActionMode(false);
        toggleRecordSelection(record);
    }
}
