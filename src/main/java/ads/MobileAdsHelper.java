package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import de.b_2;
import de.m_2;

import ef.o_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import manager.AdManager;

import ze.a_2;

/**
 * Configures and initializes {@link MobileAds} on construction and exposes a signal that is set
 * once initialization has finished.
 */
public final class MobileAdsHelper {

    private final Context context;
    private final String tag = AdManager.Companion.tagFor("MobileAds");
    private final s9.b_2 initSubject;

    public MobileAdsHelper(Context context) {
        this.context = context;
        // The initial value is FALSE, and only the initialize callback sets it to true.
        s9.b_2 subject = s9.b_2.e0(Boolean.FALSE);
        this.initSubject = subject;
        List<String> testDeviceIds = o_2.e("");
        // 0 is the SDK's "false" value for both the child-directed and under-age-of-consent tags.
        // The configuration is applied before initialize runs.
        RequestConfiguration updatedRequestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).setTagForChildDirectedTreatment(0).setTagForUnderAgeOfConsent(0).build();
        MobileAds.setRequestConfiguration(updatedRequestConfiguration);

        // Initialization starts when this object is constructed, so every new instance triggers
        // another MobileAds.initialize call.
        b_2.n(() -> {
            initialize();
        }).x(a_2.b())
                .u(() -> {
            lh.a_2.a.a("MobileAds initialize started");
        });
    }

    private final void initialize() {
        lh.a_2.a.k(this.tag).h("MobileAds.initialize");
        MobileAds.initialize(this.context, (initStatus) -> {
            lh.a_2.a.k(this.tag).h("GoogleAd is ready to use");
            // Adapter statuses are only logged. Readiness is signalled whatever each adapter
            // reports.
            Iterator iterator = initStatus.getAdapterStatusMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                AdapterStatus status = (AdapterStatus) entry.getValue();
                lh.a_2.a.k(this.tag).g("Adapter name: " + ((String) entry.getKey()) + ", Description: " + status.getDescription() + ", Latency: " + status.getLatency());
            }
            this.initSubject.accept(true);
        });
    }

    public final m_2 getInitSubject() {
        return this.initSubject;
    }

    /** Completes once the {@link MobileAds#initialize} callback has run. */
    public final b_2 waitForInit() {
        // The initial FALSE is filtered out, so this completes only once true arrives.
        b_2 ready = b_2.o(getInitSubject()
                .t(IsTruePredicate.INSTANCE)
                .u());
        return ready;
    }
}
