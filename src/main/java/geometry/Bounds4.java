/*
 * Mutable bean on top of BaseCoordinates holding four int edges: left, top, right and bottom. Each
 * starts at zero and changes only through its own setter, and no order between the edges is
 * enforced.
 */
package geometry;

public class Bounds4 extends BaseCoordinates {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public Bounds4() {

    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
