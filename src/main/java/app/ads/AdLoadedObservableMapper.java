package app.ads;

import adflow.AdFlow;

import functions.Function;

import reactive.Single;

import schedulers.Schedulers;

import tuples.PairValue;
import tuples.Tuples;

/**
 * Maps each ad flow to a single (name, init succeeded) pair.
 */
final class AdLoadedObservableMapper implements Function {
    public static final AdLoadedObservableMapper INSTANCE = new AdLoadedObservableMapper();

    public final Single mapAd(AdFlow ad) {
        // Init runs on io. Any error is turned into false, so one bad flow cannot fail the
        // combined init list.
        return ad.init().subscribeOn(Schedulers.io()).onErrorReturnItem(false).map(new Function() {
            public final PairValue toResult(boolean it) {
                return Tuples.to(ad.getName(), it);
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
