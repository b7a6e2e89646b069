/*
 * Lifecycle callback that narrows app-wide activity events to MainActivity and passes them to
 * ActivityCallbacks. Creation attaches the activity, and each resume is forwarded. Every other
 * activity and lifecycle event falls through to the empty base implementations.
 */
package app.billing5;

import android.app.Activity;
import android.os.Bundle;

import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;

import app.contract.ActivityCallbacks;
import app.lifecycle.EmptyLifecycleCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTracker extends EmptyLifecycleCallbacks {
    private final ActivityCallbacks activityTracker;

    public MainActivityTracker(ActivityCallbacks activityCallbacks) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "activityTracker");
        this.activityTracker = activityCallbacks;
    }

    @Override // app.lifecycle.EmptyLifecycleCallbacks, android.app.Application.ActivityLifecycleCallbacks
    
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // instanceof also matches subclasses of MainActivity.
        if (activity instanceof MainActivity) {
            // Attach happens at creation, before the same activity's first resume is forwarded.
            this.activityTracker.attach(activity);
        }
    }

    @Override // app.lifecycle.EmptyLifecycleCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof MainActivity) {
            this.activityTracker.onActivityResumed(activity);
        }
    }
}
