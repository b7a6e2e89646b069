/*
 * Gates specs needing an unmetered network; on API 30 and later, TEMPORARILY_UNMETERED specs are
 * matched too and share the same test. Work waits while disconnected or on a metered network, e.g.
 * connected and metered gives constrained.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import executors.TaskExecutor;

import model.WorkSpec;

import state.NetworkState;

import trackers.Trackers;

public class NetworkUnmeteredController extends ConstraintController {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstrained(Object value) {
        return isConstrained((NetworkState) value);
    }

    boolean isConstrained(NetworkState state) {
        return !state.isConnected() || state.isMetered();
    }
}
