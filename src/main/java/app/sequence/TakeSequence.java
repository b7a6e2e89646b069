/*
 * Skips the first count elements of the wrapped sequence and yields the rest; for example, count 2
 * over a, b, c, d yields c and d. Each iterator call makes a fresh TakeIterator that skips lazily,
 * on its first hasNext or next, and yields nothing if the source is shorter than count.
 */
package app.sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence, DroppingSequence {

    private final int count;
    private final Sequence sequence;

    public TakeSequence(Sequence sequence, int i) {
        qf.n_2.f(sequence, "sequence");
        this.sequence = sequence;
        this.count = i;
        // The fields are assigned before this check, but a negative count still throws, so no
        // instance is returned with a count below zero.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    public static final int getCount(TakeSequence takeSequence) {
        return takeSequence.count;
    }

    public static final Sequence getSequence(TakeSequence takeSequence) {
        return takeSequence.sequence;
    }

    @Override
    public Sequence drop(int i) {
        int i2 = this.count + i;
        // A negative sum means the int addition overflowed, for example count Integer.MAX_VALUE
        // plus 1; the drop is then nested around this sequence rather than merged. Otherwise
        // drop(3) on count 2 gives one wrapper over the same source with count 5.
        if (i2 < 0) {
            return new TakeSequence(this, i);
        }
        return new TakeSequence(this.sequence, i2);
    }

    @Override
    public Iterator iterator() {
        final class TakeIterator implements Iterator, rf.a_2 {
            private final Iterator iterator;
            private int left;

            TakeIterator(TakeSequence takeSequence) {
                iterator = getSequence(takeSequence).iterator();
                left = getCount(takeSequence);
            }

            // Skips the leading elements that are still to be dropped.
            private final void skipLeading() {
                // After the first skip left is zero, so later calls only compare; left stays above
                // zero only when the source ran out first.
                while (left > 0 && iterator.hasNext()) {
                    iterator.next();
                    left--;
                }
            }

            @Override
            public boolean hasNext() {
                skipLeading();
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                skipLeading();
                return iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TakeIterator(this);
    }
}
