/*
 * Bridges the ad SDK's AdListener callbacks to a LocalAdListener and to the SingleEmitter of one
 * load. Load success and load failure both complete the emitter through onSuccess, with a Success
 * or Error status inside the AdResponse, so subscribers receive failures as values rather than as
 * errors. Click, open and close events are only forwarded to the local listener.
 */
package com.ads.model;

import com.ads.LocalAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.SingleEmitter;

import timber.log.Timber;

public class AdmobSdkListener extends AdListener {

    private final AdFlow ad;
    private final LocalAdListener listener;
    private final SingleEmitter<AdResponse> emitter;

    public AdmobSdkListener(AdFlow ad, LocalAdListener listener, SingleEmitter<AdResponse> emitter) {
        this.ad = ad;
        this.listener = listener;
        this.emitter = emitter;
    }

    private String getMessage(int code) {
        // Codes 0 to 3 map to fixed names; any other code, e.g. 7, becomes "Unknown code: 7".
        switch (code) {
            case 0:
                return "INTERNAL_ERROR";
            case 1:
                return "INVALID_REQUEST";
            case 2:
                return "NETWORK_ERROR";
            case 3:
                return "NO_FILL";
            default:
                return "Unknown code: " + code;
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        listener.onAdClicked(ad.getName());
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int code) {
        super.onAdFailedToLoad(code);
        Throwable throwable = new Throwable(getMessage(code));
        Timber.tag(ad.getTag()).w(throwable, "onAdFailedToLoad");
        FirebaseCrashlytics.getInstance().recordException(throwable);
        emitter.onSuccess(new AdResponse(ad, new AdResponseStatus.Error(throwable)));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The timestamp is set before emitting, so isFresh() measures age from this load when
        // subscribers react.
        ad.notifyLoaded();
        listener.onAdLoaded();
        Timber.tag(ad.getTag()).i("onAdLoaded");
        emitter.onSuccess(new AdResponse(ad, new AdResponseStatus.Success()));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        listener.onAdOpened(ad.getName());
    }
}
