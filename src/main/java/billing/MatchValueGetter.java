/*
 * A shared one-argument function that returns a regex MatchResult's matched text;
 * parseBillingPeriod passes INSTANCE to a sequence map to turn matches into strings.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.text.MatchResult;

final class MatchValueGetter extends Lambda implements Function1 {
    public static final MatchValueGetter INSTANCE = new MatchValueGetter();

    MatchValueGetter() {
        super(1);
    }

    public final String extractValue(MatchResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getValue();
    }

    @Override
    public Object invoke(Object p1) {
        return extractValue((MatchResult) p1);
    }
}
