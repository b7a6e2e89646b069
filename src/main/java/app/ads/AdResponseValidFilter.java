/*
 * Predicate for AdManager's filter, using the same AdResponses.isSuccess test as
 * AdResponseSuccessFilter, so rejected responses are dropped before the Success cast.
 */
package app.ads;

import adflow.AdResponse;
import adflow.AdResponses;

import io.reactivex.functions.Predicate;

final class AdResponseValidFilter implements Predicate {
    public static final AdResponseValidFilter INSTANCE = new AdResponseValidFilter();

    public final boolean isValid(AdResponse it) {
        return AdResponses.isSuccess(it);
    }

    @Override
    public boolean test(Object value) {
        return this.isValid((AdResponse)value);
    }
}
