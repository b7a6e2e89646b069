/*
 * Gates specs that need NetworkType.CONNECTED. Below API 26 work waits only while disconnected;
 * from API 26 it also waits until the connection is validated, e.g. connected but not validated
 * gives constrained.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import executors.TaskExecutor;

import model.WorkSpec;

import state.NetworkState;

import trackers.Trackers;

public class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((NetworkState) value);
    }

    boolean isConstrained(NetworkState state) {
        if (Build.VERSION.SDK_INT < 26) {
            return !state.isConnected();
        } else if (state.isConnected() && state.isValidated()) {
            return false;
        } else {
            return true;
        }
    }
}
