/*
 * Maps an AdFlow to the responses of its load() call, cut off after 10000 ms (10 seconds). Any
 * error, the timeout included, becomes a failure response via AdTimeoutErrorMapper instead of
 * ending the stream.
 */
package app.ads;

import adflow.AdFlow;

import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;

final class AdFlowTimeoutMapper implements Function {
    public static final AdFlowTimeoutMapper INSTANCE = new AdFlowTimeoutMapper();

    public final ObservableSource toTimeoutFlow(AdFlow ad) {
        return ad.load().toObservable()
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .onErrorReturn(AdTimeoutErrorMapper.INSTANCE);
    }

    @Override
    public Object apply(Object value) {
        return this.toTimeoutFlow((AdFlow)value);
    }
}
