/*
 * Sets the Google Mobile Ads request configuration and starts SDK initialization as soon as it is
 * constructed, then publishes readiness through a BehaviorRelay that starts at false and turns
 * true in the initialization callback. Ad classes wait on waitForInit before loading; because the
 * relay replays its latest value, a caller subscribing after initialization completes at once.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ads.AdManager;

import timber.log.Timber;

/**
 * Configures and initializes {@link MobileAds} on construction and exposes a signal that is set
 * once initialization has finished.
 */
public final class MobileAdsHelper {

    private final Context context;
    private final String tag = AdManager.Companion.format("MobileAds");
    private final BehaviorRelay<Boolean> initSubject;

    public MobileAdsHelper(Context context) {
        this.context = context;
        BehaviorRelay<Boolean> subject = BehaviorRelay.createDefault(Boolean.FALSE);
        this.initSubject = subject;
        List<String> testDeviceIds = CollectionsKt.listOf("");
        // Both tags are set to 0, the RequestConfiguration value for false, and applied before
        // initialize is scheduled so later requests use them.
        RequestConfiguration updatedRequestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).setTagForChildDirectedTreatment(0).setTagForUnderAgeOfConsent(0).build();
        MobileAds.setRequestConfiguration(updatedRequestConfiguration);

        Completable.fromAction(() -> {
            initialize();
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> {
            // This runs when the action returns after calling MobileAds.initialize, not when the
            // SDK is ready; readiness comes from the callback below.
            Timber.d("MobileAds initialize started");
        });
    }

    private final void initialize() {
        Timber.tag(this.tag).w("MobileAds.initialize");
        MobileAds.initialize(this.context, (initStatus) -> {
            Timber.tag(this.tag).w("GoogleAd is ready to use");
            Iterator iterator = initStatus.getAdapterStatusMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                AdapterStatus status = (AdapterStatus) entry.getValue();
                Timber.tag(this.tag).v("Adapter name: " + ((String) entry.getKey()) + ", Description: " + status.getDescription() + ", Latency: " + status.getLatency());
            }
            // Only this line turns the relay true; adapter statuses are only logged.
            this.initSubject.accept(true);
        });
    }

    public final Observable<Boolean> getInitSubject() {
        return this.initSubject;
    }

    /** Completes once the {@link MobileAds#initialize} callback has run. */
    public final Completable waitForInit() {
        // Skips the initial false and completes on the first true; a relay emits no terminal
        // events, so the error branch of firstOrError is not reached.
        Completable ready = Completable.fromSingle(getInitSubject()
                .filter(IsTruePredicate.INSTANCE)
                .firstOrError());
        return ready;
    }
}
