/*
 * Casts each AdResponse to AdResponse.Success for AdManager, after its filter; a response that is
 * not a Success would throw ClassCastException.
 */
package app.ads;

import adflow.AdResponse;

import io.reactivex.functions.Function;

final class AdResponseCastMapper implements Function {
    public static final AdResponseCastMapper INSTANCE = new AdResponseCastMapper();

    public final AdResponse.Success toAdResponse(AdResponse it) {
        return (AdResponse.Success)it;
    }

    @Override
    public Object apply(Object value) {
        return this.toAdResponse((AdResponse)value);
    }
}
