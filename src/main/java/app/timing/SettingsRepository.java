package app.timing;

import coroutines.Continuation;

import dispatch.Dispatcher;

import iap.IapScreenType;

import intrinsics.Suspension;

import lang.UnitValue;

import reactive.Task;

/**
 * Exposes consent values from the Firebase source and drives its sync and polling.
 */
public final class SettingsRepository implements ConsentSource {
    public static final RepositoryCompanion Companion = new RepositoryCompanion();
    private final FirebaseSource firebase;
    private final Dispatcher ioDispatcher;
    public SettingsRepository(
            FirebaseSource firebase,
            Dispatcher ioDispatcher
    ) {
        this.firebase = firebase;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Passes the suspension marker through so the caller suspends; any other outcome completes as
     * Unit.
     */
    public Object sync(Continuation continuation) {
        Object result = this.firebase.activate(continuation);
        return result == Suspension.marker() ? result : UnitValue.INSTANCE;
    }

    /**
     * Periodically fetches the remote values at the given interval.
     */
    public final Task pollConfig(long intervalMillis) {
        // Returns a task that keeps fetching every intervalMillis on the IO dispatcher.
        return TimedFetchKt.createTimedJob(this.firebase, intervalMillis, this.ioDispatcher);
    }

    @Override
    public boolean isCollectionEnabled() {
        return this.firebase.isCollectionEnabled();
    }

    @Override
    public IapScreenType getConsentMode() {
        return this.firebase.getConsentMode();
    }

    public static final class RepositoryCompanion {
        private RepositoryCompanion() {
        }
    }
}
