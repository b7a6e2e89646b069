/*
 * Dagger factory that builds a MainActivityTracker from the ActivityCallbacks its provider
 * supplies. get asks the provider again on every call and wraps the result in a new tracker, so
 * any sharing depends only on the provider's own scope.
 */
package app.billing5;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.contract.ActivityCallbacks;

public final class ActivityTrackerFactory implements Factory<MainActivityTracker> {
    private final Provider<ActivityCallbacks> provider;

    public ActivityTrackerFactory(Provider<ActivityCallbacks> provider) {
        this.provider = provider;
    }

    public static ActivityTrackerFactory create(Provider<ActivityCallbacks> provider) {
        return new ActivityTrackerFactory(provider);
    }

    public static MainActivityTracker newInstance(ActivityCallbacks activityTracker) {
        return new MainActivityTracker(activityTracker);
    }

    @Override
    public MainActivityTracker get() {
        return newInstance(provider.get());
    }
}
