/*
 * Gates work specs that require the battery not to be low, reading the battery-not-low tracker. A
 * false reading means constrained, a true reading means the work may run.
 */
package app.constraints;

import android.content.Context;

import executors.TaskExecutor;

import model.WorkSpec;

import trackers.Trackers;

public class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((Boolean) value);
    }

    boolean isConstrained(Boolean isBatteryNotLow) {
        // XOR with true negates the unboxed value; ConstraintController calls this only with a
        // non-null reading.
        return isBatteryNotLow ^ true;
    }
}
