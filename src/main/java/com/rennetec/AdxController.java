/*
 * Loads one ADX ad at a time, keeps it until it is shown, and passes its lifecycle events to an
 * optional splash listener. loadAdx builds an AdxAd, registers this controller as its listener and
 * subscribes to the first load result on the main thread. handleAdx or handleAdxError then sends a
 * Fill or No Fill analytics event and reports success or failure. loadingAdx marks a load in
 * progress and soloAdx holds the loaded ad; loadAdx does nothing while either is set. showAdx uses
 * up the stored ad, so a later loadAdx can fetch a new one.
 */
package com.rennetec;

import android.content.Context;
import android.text.TextUtils;

import com.WaterfallAnalytics;
import com.rennetec.consent.ConsentStorage;
import com.rennetec.network.Ad;
import com.rennetec.network.AdRequest;
import com.rennetec.network.AdxAd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class AdxController implements InnerAdListener {
    private final WaterfallAnalytics analytics;
    private final ConsentStorage consentStorage;
    private Disposable loadingAdx;
    private AdSplashListener adSplashListener;
    /**
     * Set after a successful load and cleared by showAdx; volatile, so isAdxLoaded sees the latest
     * write from any thread.
     */
    private volatile Ad soloAdx;

    public AdxController(ConsentStorage consentStorage, WaterfallAnalytics analytics) {
        this.consentStorage = consentStorage;
        this.analytics = analytics;
    }

    public void loadAdx(Context context) {
        if (isAdxLoaded() || isAdxLoading()) {
            return;
        }

        AdxAd adxAd = new AdxAd(context, consentStorage);

        adxAd.setAdListener(this);
        // firstOrError takes only the first result, and a stream that completes without one goes
        // to handleAdxError; both handlers run on the main thread.
        loadingAdx = adxAd.load(null).firstOrError().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleAdx, this::handleAdxError);
    }

    private void handleAdx(AdRequest adRequest) {
        // The analytics event is sent before the ad is stored, for both outcomes.
        sendEvent(adRequest.isLoaded(), adRequest.getAd().getLastError());
        if (adRequest.isLoaded()) {
            soloAdx = adRequest.getAd();
            onAdLoaded(soloAdx);
        } else {
            onAdFailed();
        }
        // Cleared last, so a loadAdx call made from inside the failure callback is still ignored
        // as a load in progress.
        loadingAdx = null;
    }

    /**
     * For a miss with a null or empty error the status reads "No Fill (Timeout)"; with error "x"
     * it reads "No Fill (x)".
     */
    private void sendEvent(boolean isFill, String error) {
        analytics.sendEvent("Request adx",
            Collections.singletonList("Status"),
            Collections.singletonList(isFill ? "Fill" : "No Fill " + (TextUtils.isEmpty(error) ? "(Timeout)" : "(" + error + ")")));
    }

    private void handleAdxError(Throwable e) {
        // A stream error clears the pending load and is reported as a failed request.
        loadingAdx = null;
        RennetecCrashlyticsUtils.logException(e);
        sendEvent(false, e.getMessage());
        onAdFailed();
    }

    private boolean isAdxLoading() {
        // A finished or cancelled subscription counts as not loading.
        return loadingAdx != null && !loadingAdx.isDisposed();
    }

    public boolean isAdxLoaded() {
        return soloAdx != null;
    }

    /**
     * Requires a loaded ad, since show() is called on soloAdx directly; clearing it lets the next
     * loadAdx start a fresh load.
     */
    public void showAdx() {
        soloAdx.show();
        soloAdx = null;
    }

    public void setAdSplashListener(AdSplashListener adSplashListener) {
        this.adSplashListener = adSplashListener;
    }

    /**
     * Each callback is dropped when no splash listener is set, and the Ad argument is not passed
     * on.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (adSplashListener != null)
            adSplashListener.onAdxLoaded();
    }

    @Override
    public void onAdFailed() {
        if (adSplashListener != null)
            adSplashListener.onAdxFailed();
    }

    @Override
    public void onAdOpened(Ad ad) {
        if (adSplashListener != null)
            adSplashListener.onAdxOpened();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adSplashListener != null)
            adSplashListener.onAdxClicked();
    }

    @Override
    public void onAdClosed(Ad ad) {
        if (adSplashListener != null)
            adSplashListener.onAdxClosed();
    }
}
