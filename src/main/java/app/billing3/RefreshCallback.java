/*
 * Kotlin no-argument callback handed to the refresher. Invoking it completes the emitter that
 * BillingManager's refresh step waits on, so the subscription check can proceed.
 */
package app.billing3;

import timber.log.Timber;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshCallback extends Lambda implements Function0 {

    final CompletableEmitter emitter;
    RefreshCallback(CompletableEmitter emitter) {
        super(0);
        this.emitter = emitter;
    }

    public final void notifyRefreshed() {
        Timber.d("IapBilling.Manager cache is refreshed");
        emitter.onComplete();
    }

    public Object invoke() {
        this.notifyRefreshed();
        // Function0 requires a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
