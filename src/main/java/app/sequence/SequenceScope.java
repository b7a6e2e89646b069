/*
 * Subclasses define yieldValue and yieldAll; collect hands a sequence's iterator to yieldAll and
 * returns that result if it equals if_.b_2.c(), else cf.t_2.a.
 */
package app.sequence;

import java.util.Iterator;

public abstract class SequenceScope {
    public abstract Object yieldAll(Iterator it, hf.d_2 continuation);

    public abstract Object yieldValue(Object value, hf.d_2 continuation);

    public final Object collect(Sequence sequence, hf.d_2 continuation) {
        Object yieldAll = yieldAll(sequence.iterator(), continuation);
        if (yieldAll == if_.b_2.c()) {
            return yieldAll;
        }
        return cf.t_2.a;
    }
}
