/*
 * Turns any error, the 10-second timeout included, into an AdResponse.Failure carrying it, so one
 * flow's error ends only that flow's stream and concat moves on.
 */
package app.ads;

import adflow.AdResponse;

import io.reactivex.functions.Function;

final class AdTimeoutErrorMapper implements Function {
    public static final AdTimeoutErrorMapper INSTANCE = new AdTimeoutErrorMapper();

    public final AdResponse toErrorResponse(Throwable it) {
        return (AdResponse)(new AdResponse.Failure(it));
    }

    @Override
    public Object apply(Object value) {
        return this.toErrorResponse((Throwable)value);
    }
}
