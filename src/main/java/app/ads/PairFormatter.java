package app.ads;

import callables.Function1;

import kotlin.Lambda;

import tuples.PairValue;

/**
 * Formats each (name, result) pair for the "Ads inited" log line.
 */
final class PairFormatter extends Lambda implements Function1 {
    public static final PairFormatter INSTANCE = new PairFormatter();

    PairFormatter() {
        super(1);
    }

    /**
     * For example, a pair of "x" and true gives "x:true".
     */
    public final CharSequence format(PairValue it) {
        Object first = it.getFirst();
        Object second = it.getSecond();
        return first + ":" + second;
    }

    @Override
    public Object invoke(Object value) {
        return this.format((PairValue)value);
    }
}
