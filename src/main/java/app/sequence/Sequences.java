/*
 * Public facade whose static methods each forward their arguments unchanged to SequenceBuilders,
 * SequenceUtils or SequenceOperations and return the result, adding no logic.
 */
package app.sequence;

import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends SequenceOperations {

    /**
     * Each iteration of the result makes a new iterator from function2, so this sequence can be
     * walked more than once.
     */
    public static Sequence sequence(pf.p_2 function2) {
        return SequenceBuilders.buildSequence(function2);
    }

    /**
     * The result keeps handing out one shared iterator, so once a walk consumes an element, no
     * later walk sees it again.
     */
    public static Sequence asSequence(Iterator it) {
        return SequenceUtils.asSequence(it);
    }

    public static Sequence generateSequence(pf.a_2 callback, pf.l_2 function1) {
        return SequenceUtils.generateSequence(callback, function1);
    }

    public static Iterable asIterable(Sequence sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    /**
     * TakeSequence implements drop by merging counts, so drops applied through SequenceOperations
     * may fold into a single wrapper.
     */
    public static Sequence drop(Sequence sequence, int i) {
        return SequenceOperations.drop(sequence, i);
    }

    public static String joinToString$default(Sequence sequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, pf.l_2 function1, int i2, Object obj) {
        return SequenceOperations.joinToString$default(sequence, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    public static Sequence map(Sequence sequence, pf.l_2 function1) {
        return SequenceOperations.map(sequence, function1);
    }

    public static List toList(Sequence sequence) {
        return SequenceOperations.toList(sequence);
    }
}
