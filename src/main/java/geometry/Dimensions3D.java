/*
 * Mutable value holder for three int sizes, width, height and depth, each zero until set; the
 * setters store any int unchecked, including negatives, and nothing relates the three.
 */
package geometry;

import values.ValueHolder;

public class Dimensions3D implements ValueHolder {
    private int width;
    private int height;
    private int depth;

    public Dimensions3D() {

    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
