package geometry;

import values.ValueHolder;

/**
 * Bean holding a first and a second value.
 */
public class FirstSecondPair implements ValueHolder {
    /**
     * Both values default to 0, and no relation between them is enforced.
     */
    private int first;
    private int second;

    /**
     * Creates new, empty bean
     */
    public FirstSecondPair() {
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
