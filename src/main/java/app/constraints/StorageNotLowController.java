/*
 * Gates work specs that require storage not to be low, reading the storage-not-low tracker. A
 * false reading means constrained, a true reading means the work may run.
 */
package app.constraints;

import android.content.Context;

import executors.TaskExecutor;

import model.WorkSpec;

import trackers.Trackers;

public class StorageNotLowController extends ConstraintController {

    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((Boolean) value);
    }

    boolean isConstrained(Boolean isStorageNotLow) {
        // XOR with true negates the unboxed value; ConstraintController calls this only with a
        // non-null reading.
        return isStorageNotLow ^ true;
    }
}
