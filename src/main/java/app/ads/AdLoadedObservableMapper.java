/*
 * Initialises an AdFlow on the io scheduler and reports the outcome as a Pair of the flow's name
 * and a Boolean; an init error becomes false instead of an error, so one failing flow doesn't end
 * AdManager's combined init stream.
 */
package app.ads;

import adflow.AdFlow;

import io.reactivex.functions.Function;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.TuplesKt;

final class AdLoadedObservableMapper implements Function {
    public static final AdLoadedObservableMapper INSTANCE = new AdLoadedObservableMapper();

    public final Single mapAd(AdFlow ad) {
        return ad.init().subscribeOn(Schedulers.io()).onErrorReturnItem(false).map(new Function() {
            public final Pair toResult(boolean it) {
                // Captures ad from mapAd so each result is labelled with its own flow, e.g. the
                // flow's name paired with false after an init error.
                return TuplesKt.to(ad.getName(), it);
            }

            @Override
            public Object apply(Object value) {
                return this.toResult((Boolean)value);
            }
        });
    }

    @Override
    public Object apply(Object value) {
        return this.mapAd((AdFlow)value);
    }
}
