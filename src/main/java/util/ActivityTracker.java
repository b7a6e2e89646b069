package util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that last asked to show an ad, so a full-screen ad is shown on it. The
 * reference is weak and a finished activity counts as none.
 */
public final class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public void track(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity currentActivity() {
        Activity activity = current.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : null;
    }
}
