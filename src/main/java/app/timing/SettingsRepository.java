/*
 * Exposes consent-dependent remote settings by delegating to a FirebaseSource. It also drives the
 * config lifecycle: sync activates fetched values and pollConfig starts periodic fetching on the
 * I/O dispatcher. The paywall screen type is the same value as the consent mode.
 */
package app.timing;

import config.AppConfig;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import app.mode.IapScreenType;


public final class SettingsRepository implements ConsentSource, AppConfig {
    public static final RepositoryCompanion Companion = new RepositoryCompanion();
    private final FirebaseSource firebase;
    private final CoroutineDispatcher ioDispatcher;
    public SettingsRepository(
            FirebaseSource firebase,
            CoroutineDispatcher ioDispatcher
    ) {
        this.firebase = firebase;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Follows the suspend-function convention: passes back the COROUTINE_SUSPENDED marker if
     * activation suspends, otherwise returns Unit and drops activate's direct result.
     */
    public Object sync(Continuation continuation) {
        Object result = this.firebase.activate(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Periodically fetches the remote values at the given interval.
     */
    public final Completable pollConfig(long intervalMillis) {
        // The timed job fetches through the same firebase source and runs on the dispatcher
        // supplied at construction.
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

    /**
     * The paywall variant the remote config names; the start-up navigation opens it on first run.
     */
    @Override
    public IapScreenType getIapScreenType() {
        // Reads the same firebase value as getConsentMode, so the two can never disagree.
        return getConsentMode();
    }

    public static final class RepositoryCompanion {
        private RepositoryCompanion() {
        }
    }
}
