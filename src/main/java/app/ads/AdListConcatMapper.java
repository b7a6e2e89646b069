/*
 * Joins a list of observable sources with Observable.concat, so each source is subscribed only
 * after the previous one completes; in AdManager this runs the ad flows in list order.
 */
package app.ads;

import io.reactivex.functions.Function;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AdListConcatMapper implements Function {
    public static final AdListConcatMapper INSTANCE = new AdListConcatMapper();

    public final ObservableSource toConcatObservable(List it) {
        return Observable.concat((Iterable) it);
    }

    @Override
    public Object apply(Object value) {
        return this.toConcatObservable((List)value);
    }
}
