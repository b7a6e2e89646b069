/*
 * Formats one map entry as bracketed key=value text; LogcatLogger passes the shared INSTANCE to
 * joinToString to render each parameter entry.
 */
package app.analytics;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntryFormatter extends Lambda implements Function1 {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    EntryFormatter() {
        super(1);
    }

    public final CharSequence invoke(Map.Entry it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // For example, key "screen" with value 3 gives "[screen=3]", and a null value prints as
        // null through string concatenation.
        return "[" + it.getKey() + "=" + it.getValue() + "]";
    }

    @Override // functions.Function1
    public Object invoke(Object o) {
        return invoke((Map.Entry) o);
    }
}
