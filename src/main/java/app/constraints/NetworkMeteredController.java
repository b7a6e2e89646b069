/*
 * Gates specs whose required network type is METERED. isConstrained returns true when such work
 * must wait: from API 26 it waits unless the network is both connected and metered, e.g. connected
 * and unmetered gives true.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import executors.TaskExecutor;

import model.WorkSpec;

import state.NetworkState;

import trackers.Trackers;

public class NetworkMeteredController extends ConstraintController {
    private static final String LOG_TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((NetworkState) value);
    }

    boolean isConstrained(NetworkState state) {
        boolean meteredConnected;
        // Below API 26 only connectivity is checked, and the debug line is logged on every
        // evaluation.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(LOG_TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            meteredConnected = !state.isConnected();
        } else if (state.isConnected() && state.isMetered()) {
            meteredConnected = false;
        } else {
            meteredConnected = true;
        }
        return meteredConnected;
    }
}
