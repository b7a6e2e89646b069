/*
 * Wraps one AdFlow in an Observable whose flatMap calls AdFlowTimeoutMapper only when subscribed,
 * so ad.load() runs only once a concatenated stream reaches this flow.
 */
package app.ads;

import adflow.AdFlow;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

final class AdFlowRetryMapper implements Function {
    public static final AdFlowRetryMapper INSTANCE = new AdFlowRetryMapper();

    public final Observable toAdFlow(AdFlow adFlow) {
        return Observable.just(adFlow).flatMap(AdFlowTimeoutMapper.INSTANCE);
    }

    @Override
    public Object apply(Object value) {
        return this.toAdFlow((AdFlow)value);
    }
}
