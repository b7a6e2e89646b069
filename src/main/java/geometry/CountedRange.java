package geometry;

/**
 * A first/second pair with an additional count.
 */
public class CountedRange extends FirstSecondPair {
    /**
     * Extra count added next to the inherited first and second values; defaults to 0.
     */
    private int count;

    public CountedRange() {

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
