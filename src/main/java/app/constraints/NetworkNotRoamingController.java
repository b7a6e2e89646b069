/*
 * Gates specs needing NetworkType.NOT_ROAMING: work may run only on a connected, non-roaming
 * network, with no API-level branch. Disconnected gives constrained, connected while roaming gives
 * constrained, connected and not roaming gives unconstrained.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.NetworkType;

import executors.TaskExecutor;

import model.WorkSpec;

import state.NetworkState;

import trackers.Trackers;

public class NetworkNotRoamingController extends ConstraintController {
    private static final String LOG_TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((NetworkState) value);
    }

    boolean isConstrained(NetworkState state) {
        return !state.isConnected() || !state.isNotRoaming();
    }
}
