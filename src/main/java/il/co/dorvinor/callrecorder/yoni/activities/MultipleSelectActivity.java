/*
 * Abstract base activity that lets the user pick records in an action mode and then delete them.
 * deleteList maps each record ID to the record and whether it is picked. updateDeleteList,
 * selectAll and the action-mode callbacks keep that map and the title count in step, while
 * subclasses supply the record list and redraw the rows. onCreate must run first, because it
 * injects syncRepository and creates deleteList.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Pair;

import il.co.dorvinor.callrecorder.di.app.AppComponent;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncRepository;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public abstract class MultipleSelectActivity extends SharePlayActivity
        implements CallsAdapterListener {

    @Inject protected SyncRepository syncRepository;

    /**
     * Keyed by Record.getID. The Boolean holds the new picked state, so a record that was picked
     * and then unpicked stays in the map as false. Counts, the dialog and deletion look only at
     * true entries.
     */
    protected Map<Integer, Pair<Record, Boolean>> deleteList;
    protected ActionMode actionMode;
    /**
     * Direction of the next selectAll: true picks every record and false unpicks them all. It
     * flips after each selectAll and is reset to true when an action mode starts.
     */
    protected boolean shouldSelectAll = true;

    /**
     * Example: {3: true, 5: false, 8: true} gives keys 3 and 8, in HashMap order, for
     * removeRecords, and every entry, picked or not, is removed. If nothing is picked,
     * removeRecords is skipped but onRecordsDeleted still runs.
     */
    private void deleteSelectedRecords(boolean syncChecked) {
        if (deleteList == null) return;

        List<Integer> deletedDrivePosList = new ArrayList<>();
        Iterator<Map.Entry<Integer, Pair<Record, Boolean>>> iterator =
                deleteList.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, Pair<Record, Boolean>> entry = iterator.next();

            if (entry.getValue().second) {
                try {
                    deletedDrivePosList.add(entry.getKey());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Removing through the iterator lets the map shrink while it is walked without a
            // ConcurrentModificationException.
            iterator.remove();
        }

        if (deletedDrivePosList.size() > 0) removeRecords(deletedDrivePosList, syncChecked);

        deleteList.clear();

        try {
            onRecordsDeleted();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isInSelectionMode() {
        return actionMode != null;
    }

    protected abstract void actionModeDestroyed();
    protected abstract void clearSelections();
    protected abstract List<Record> getRecordsList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.get().inject(this);

        deleteList = new HashMap<>();
    }

    /**
     * Finishing the mode runs onDestroyActionMode, which empties deleteList, so a selection does
     * not outlive the screen going to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (actionMode != null) actionMode.finish();
    }

    /**
     * Returns true when the click toggled the record's pick, and false, with nothing changed, when
     * no action mode is active.
     */
    protected boolean onRecordClickedMultipleSelection(Record record) {
        if (isInSelectionMode()) {
            updateDeleteList(record);
            return true;
        }
        return false;
    }

    protected abstract void onRecordsDeleted();

    @Override
    public void onRowSelected(Record record, boolean prev) {
        // The mode must exist before updateDeleteList, which reads actionMode to set the title or
        // finish it. The title is left unnumbered here because updateDeleteList sets it right
        // after.
        if (actionMode == null) showActionMode(false);

        updateDeleteList(record);
    }

    /**
     * Example with three records and shouldSelectAll true: all three are marked selected and
     * stored as true, and the title shows 3. The next call unpicks them, empties the map and shows
     * 0.
     */
    protected void selectAll() {
        List<Record> recordList = getRecordsList();
        if (recordList == null) return;

        for (Record record : recordList) {
            record.setSelected(shouldSelectAll);
            if (shouldSelectAll)
                deleteList.put(record.getID(), new Pair<>(record, true));
        }

        if (!shouldSelectAll) {
            deleteList.clear();
            clearSelections();
        } else selectAllRows();

        if (actionMode != null)
            actionMode.setTitle(
                    getString(R.string.selected_text)
                            + " "
                            + (shouldSelectAll ? deleteList.size() : 0));

        shouldSelectAll = !shouldSelectAll;
    }

    protected abstract void selectAllRows();

    protected void showActionMode(boolean showNumbers) {
        actionMode = startSupportActionMode(
                new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode,
                    MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_select_all:
                        selectAll();
                        return true;
                    case R.id.menu_delete:
                        showDeleteDialog(mode);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.selected_rows_menu, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                actionMode = null;
                actionModeDestroyed();

                deleteList.clear();
                // clearSelections runs 150 ms later on a Handler bound to the calling thread's
                // looper, after actionModeDestroyed has already run.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                clearSelections();
                            }
                        },
                        150);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode,
                    Menu menu) {
                return false;
            }
        });

        shouldSelectAll = true;

        showHelpSnackbar();

        if (showNumbers) actionMode.setTitle(getString(R.string.selected_text) + " 0");
    }

    /**
     * Nothing happens unless at least one entry is picked; leftover false entries alone never open
     * the dialog.
     */
    protected void showDeleteDialog(ActionMode mode) {
        boolean anyChecked = false;
        for (Map.Entry<Integer, Pair<Record, Boolean>> stringRecordEntry : deleteList.entrySet())
            if (stringRecordEntry.getValue().second) {
                anyChecked = true;
                break;
            }

        if (!anyChecked) return;

        // There is a single checkbox at index 0, so selectedItemsList is non-empty exactly when it
        // is ticked. That becomes the cloud flag passed to deleteSelectedRecords.
        CharSequence[] text = {"Delete from cloud storage"};
        List<Integer> selectedItemsList = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete_selected_records));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                (dialog, which) -> {
                    deleteSelectedRecords(selectedItemsList.size() > 0);
                    mode.finish();
                });

        builder.setNegativeButton(getString(R.string.no),
                (dialog, which) -> dialog.cancel());

        // The checkbox appears only with a nonzero storage type, sync enabled and at least one
        // picked record marked synced. Otherwise the dialog shows the are_you_sure message and the
        // flag stays false.
        boolean shouldShowMultipleDeleteOptions =
                (syncRepository.getCloudStorageType() != 0)
                        && syncRepository.getCloudSyncEnabled();

        boolean shouldShowMultipleDeleteOptionsByListener = false;
        for (Pair<Record, Boolean> pair : deleteList.values())
            if (pair.second && pair.first.synced) {
                shouldShowMultipleDeleteOptionsByListener = true;
                break;
            }

        if (shouldShowMultipleDeleteOptions && shouldShowMultipleDeleteOptionsByListener)
            builder.setMultiChoiceItems(text, null,
                    (dialog, which, isChecked) -> {
                        if (isChecked) selectedItemsList.add(which);
                        else if (selectedItemsList.contains(which))
                            selectedItemsList.remove(Integer.valueOf(which));
                    });
        else
            builder.setMessage(getString(R.string.are_you_sure));

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected abstract void showHelpSnackbar();

    /**
     * Requires a non-null actionMode. It stores the toggled state and then flips the record
     * itself. For example, picking IDs 3 and 8 and then unpicking 3 leaves {3: false, 8: true} and
     * a count of 1; unpicking 8 as well brings the count to 0 and finishes the mode.
     */
    protected void updateDeleteList(Record record) {
        deleteList.put(record.getID(), new Pair<>(record, !record.isSelected()));
        record.setSelected(!record.isSelected());

        int selectionsCount = 0;
        for (Pair<Record, Boolean> listPair : deleteList.values()) {
            if (listPair.second) selectionsCount++;
        }

        if (selectionsCount == 0) actionMode.finish();
        else actionMode.setTitle(getString(R.string.selected_text) + " " + selectionsCount);
    }
}
