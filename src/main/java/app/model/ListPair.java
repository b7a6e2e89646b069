/*
 * Abstract holder of two lists, left and right, set once in the constructor and returned as the
 * same references by the getters.
 */
package app.model;

import java.util.List;

public abstract class ListPair {
    private final List left;
    private final List right;

    public ListPair(List left, List right) {
        this.left = left;
        this.right = right;
    }

    public List getRight() {
        return this.right;
    }

    public List getLeft() {
        return this.left;
    }
}
