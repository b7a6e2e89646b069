/*
 * BaseCoordinates bean with an int start and end, both zero until set; nothing checks that start
 * comes before end.
 */
package geometry;

/**
 * Holds a start and an end value.
 */
public class StartEndRange extends BaseCoordinates {
    private int start;
    private int end;

    public StartEndRange() {

    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
