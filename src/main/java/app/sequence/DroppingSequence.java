/*
 * A Sequence that can also return a new sequence through drop.
 */
package app.sequence;

public interface DroppingSequence extends Sequence {
    Sequence drop(int i);
}
