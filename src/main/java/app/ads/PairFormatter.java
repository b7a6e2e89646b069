/*
 * Kotlin Function1 of arity 1 that renders a Pair as first:second by string concatenation, so a
 * null part prints as "null"; AdManager passes it to joinToString, e.g. Pair("x", true) gives
 * "x:true".
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

final class PairFormatter extends Lambda implements Function1 {
    public static final PairFormatter INSTANCE = new PairFormatter();

    PairFormatter() {
        super(1);
    }

    public final CharSequence format(Pair it) {
        Object first = it.getFirst();
        Object second = it.getSecond();
        return first + ":" + second;
    }

    @Override
    public Object invoke(Object value) {
        return this.format((Pair)value);
    }
}
