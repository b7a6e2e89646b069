/*
 * Emits each list element in order via Observable.fromIterable; AdManager uses it to split adFlows
 * into single flows before wrapping each, and an empty list completes without items.
 */
package app.ads;

import io.reactivex.functions.Function;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class ListToObservableMapper implements Function {
    public static final ListToObservableMapper INSTANCE = new ListToObservableMapper();

    public final ObservableSource toObservable(List it) {
        return Observable.fromIterable((Iterable) it);
    }

    @Override
    public Object apply(Object value) {
        return this.toObservable((List)value);
    }
}
