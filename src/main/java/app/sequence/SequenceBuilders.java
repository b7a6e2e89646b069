/*
 * Builds sequences from a pf.p_2 block: buildIterator makes a SequenceBuilderIterator and sets its
 * next step from if_.b_2.a, and buildSequence calls buildIterator anew for every iteration.
 */
package app.sequence;

import java.util.Iterator;

abstract class SequenceBuilders {
    public static final Iterator buildIterator(pf.p_2 function2) {
        qf.n_2.f(function2, "block");
        SequenceBuilderIterator iter = new SequenceBuilderIterator();
        iter.setNextStep(if_.b_2.a(function2, iter, iter));
        return iter;
    }

    public static Sequence buildSequence(final pf.p_2 function2) {
        qf.n_2.f(function2, "block");
        return new Sequence() {
            @Override
            public Iterator iterator() {
                return SequenceBuilders.buildIterator(function2);
            }
        };
    }
}
