/*
 * Turns the SDK's full-screen events for one interstitial into analytics calls tagged with the
 * network name, and runs the owner's done callback when the ad is dismissed or fails to show so
 * the owner can drop its cached ad.
 */
package ads;

import analytics.AnalyticsListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

import util.ErrorReporter;

public final class FullScreenListener extends FullScreenContentCallback {

    private final String name;
    private final AnalyticsListener listener;
    private final Function0 onAdDoneListener;

    public FullScreenListener(
        String name, AnalyticsListener listener, Function0 onAdDoneListener
    ) {
        this.name = name;
        this.listener = listener;
        this.onAdDoneListener = onAdDoneListener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.listener.onAdClicked(this.name);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The done callback runs before onAdClosed, so the cached ad is already cleared when
        // analytics hear of the close.
        this.onAdDoneListener.invoke();
        this.listener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ErrorReporter.report(new Throwable("onAdFailedToShowFullScreenContent: " + AdErrors.INSTANCE.describeShowError(adError.getCode())));
        // A show failure is reported and clears the ad, but sends no close event to analytics.
        this.onAdDoneListener.invoke();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        this.listener.onAdImpression(this.name);
    }
}
