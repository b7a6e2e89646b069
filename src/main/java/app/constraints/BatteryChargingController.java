/*
 * Gates work specs that require charging, reading the battery-charging tracker from Trackers. The
 * reading is a Boolean: not charging (false) means constrained, charging (true) means the work may
 * run.
 */
package app.constraints;

import android.content.Context;

import executors.TaskExecutor;

import model.WorkSpec;

import trackers.Trackers;

public class BatteryChargingController extends ConstraintController {

    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((Boolean) value);
    }

    boolean isConstrained(Boolean isBatteryCharging) {
        // XOR with true negates the unboxed value; ConstraintController calls this only with a
        // non-null reading.
        return isBatteryCharging ^ true;
    }
}
