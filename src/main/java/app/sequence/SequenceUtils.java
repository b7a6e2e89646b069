/*
 * asSequence turns one iterator into a Sequence that hands out that same iterator every time,
 * wrapped by constrainOnce. constrainOnce returns a ConstrainedSequence unchanged and wraps
 * anything else. generateSequence builds a GeneratorSequence from a seed function and a next
 * function.
 */
package app.sequence;

import java.util.Iterator;

abstract class SequenceUtils extends GeneratorBase {
    public static Sequence asSequence(final Iterator it) {
        qf.n_2.f(it, "<this>");
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return it;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        qf.n_2.f(sequence, "<this>");
        if (!(sequence instanceof ConstrainedSequence)) {
            return new ConstrainedSequence(sequence);
        }
        return sequence;
    }

    public static Sequence generateSequence(pf.a_2 callback, pf.l_2 function1) {
        qf.n_2.f(callback, "seedFunction");
        qf.n_2.f(function1, "nextFunction");
        return new GeneratorSequence(callback, function1);
    }
}
