/*
 * Maps a source sequence lazily: each iterator call opens a new iterator on the source, and each
 * next pulls one source element and passes it to the transformer. The function therefore runs once
 * per element taken, never ahead. The result has the source's length and order, and remove is
 * unsupported.
 */
package app.sequence;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {

    private final Sequence source;
    private final pf.l_2 transformer;

    public TransformingSequence(Sequence sequence, pf.l_2 function1) {
        qf.n_2.f(sequence, "sequence");
        qf.n_2.f(function1, "transformer");
        this.source = sequence;
        this.transformer = function1;
    }

    public static final Sequence getSource(TransformingSequence transformingSequence) {
        return transformingSequence.source;
    }

    public static final pf.l_2 getTransformer(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override
    public Iterator iterator() {
        final class TransformingIterator implements Iterator, rf.a_2 {
            private final Iterator iterator = getSource(TransformingSequence.this).iterator();

            TransformingIterator() {}

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                // The source's next runs before the transformer, so a failure past the end comes
                // from the source and the transformer is never called for it.
                return getTransformer(TransformingSequence.this).invoke(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
