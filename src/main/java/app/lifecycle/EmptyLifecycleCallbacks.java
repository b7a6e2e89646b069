package app.lifecycle;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

/**
 * Helper base class for {@link ActivityLifecycleCallbacks} implementations
 * that only need to override a subset of the available lifecycle callbacks.
 * <p>
 * All methods except onActivityCreated and onActivityResumed are no-ops;
 * those two are left to subclasses.
 * </p>
 */
public abstract class EmptyLifecycleCallbacks implements ActivityLifecycleCallbacks {

    /**
     * Empty bodies mean the dispatcher can call every event on any subclass, which then overrides
     * only the events it needs.
     */
    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
