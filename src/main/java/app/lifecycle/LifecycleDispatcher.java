/*
 * Fans out each activity lifecycle event to every callback in a set, so one registration with the
 * Application can serve several trackers. Each of the seven methods walks the same set in its
 * iteration order and forwards the identical arguments. The set is the only shared state and is
 * held by reference, so later changes its owner makes to it show up in later dispatches.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

/**
 * Dispatcher that routes Android lifecycle callbacks to a set of
 * {@link ActivityLifecycleCallbacks} trackers.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Raw Set: elements are cast to ActivityLifecycleCallbacks at dispatch time, so a non-callback
     * element fails with ClassCastException only when an event arrives, not at construction.
     */
    private final Set callbacks;

    public LifecycleDispatcher(Set callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * An empty set makes every event a no-op. A tracker that throws stops delivery to the trackers
     * after it for that event. Adding to or removing from the set during a dispatch can make a
     * fail-fast iterator throw ConcurrentModificationException.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityCreated(activity, savedInstanceState);
        }

    }

    public void onActivityDestroyed(Activity activity) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityDestroyed(activity);
        }

    }

    public void onActivityPaused(Activity activity) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityPaused(activity);
        }

    }

    public void onActivityResumed(Activity activity) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityResumed(activity);
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivitySaveInstanceState(activity, outState);
        }

    }

    public void onActivityStarted(Activity activity) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityStarted(activity);
        }

    }

    public void onActivityStopped(Activity activity) {
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ActivityLifecycleCallbacks tracker = (ActivityLifecycleCallbacks)iterator.next();
            tracker.onActivityStopped(activity);
        }

    }
}
