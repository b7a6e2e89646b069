/*
 * Immutable pair of booleans, first and second, fixed at construction and read back through
 * getters. It defines no equals or hashCode.
 */
package app.model;

public class ToggleFlags {
    private final boolean first;
    private final boolean second;

    public ToggleFlags(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getSecond() {
        return this.second;
    }

    public boolean getFirst() {
        return this.first;
    }
}
