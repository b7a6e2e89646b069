/*
 * Predicate for AdManager's takeUntil: once AdResponses.isSuccess accepts a response, takeUntil
 * emits it and completes, so later ad flows in the concat are never subscribed.
 */
package app.ads;

import adflow.AdResponse;
import adflow.AdResponses;

import io.reactivex.functions.Predicate;

final class AdResponseSuccessFilter implements Predicate {
    public static final AdResponseSuccessFilter INSTANCE = new AdResponseSuccessFilter();

    public final boolean isSuccess(AdResponse it) {
        return AdResponses.isSuccess(it);
    }

    @Override
    public boolean test(Object value) {
        return this.isSuccess((AdResponse)value);
    }
}
